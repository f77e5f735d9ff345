// Stand-in for kotlinx.coroutines.CoroutineScope (renamed)
package scopes;

import kotlinx.coroutines.CoroutineScope;

public interface TaskScope extends CoroutineScope {
}
