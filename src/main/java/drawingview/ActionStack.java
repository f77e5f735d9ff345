package drawingview;

import java.util.Stack;

/**
 * Undo and redo history. Each stack keeps at most MAX_SIZE actions; the oldest is dropped first.
 */
public final class ActionStack {
    public static final int MAX_SIZE = 50;
    public final Stack<DrawingAction> undoStack = new Stack<>();
    public final Stack<DrawingAction> redoStack = new Stack<>();

    public DrawingAction pop(Stack<DrawingAction> stack) {
        return stack.pop();
    }

    public void push(Stack<DrawingAction> stack, DrawingAction action) {
        stack.push(action);
        if (stack.size() > MAX_SIZE) {
            stack.remove(0);
        }
    }
}
