/*
 * Callers push each change onto undoStack and clear redoStack themselves; pop throws
 * EmptyStackException when the given stack is empty.
 */
package drawingview;

import java.util.Stack;

/**
 * Undo and redo history of the drawing.
 */
public final class ActionStack {
    public final Stack<DrawingAction> undoStack = new Stack<>();
    public final Stack<DrawingAction> redoStack = new Stack<>();

    public DrawingAction pop(Stack<DrawingAction> stack) {
        return stack.pop();
    }

    public void push(Stack<DrawingAction> stack, DrawingAction action) {
        stack.push(action);
    }
}
