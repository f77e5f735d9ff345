// Stand-in for Kotlin's kotlin.coroutines.Continuation (renamed)
package continuations;

import kotlin.coroutines.Continuation;

public interface Resumable extends Continuation<Object> {
}
