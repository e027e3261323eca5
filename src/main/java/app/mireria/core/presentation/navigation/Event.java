package app.mireria.core.presentation.navigation;

import androidx.annotation.Nullable;

/**
 * One-shot wrapper for values sent through LiveData: the content is handed out once, later reads
 * get null, so a re-attached observer does not run the same navigation or message again.
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    @Nullable
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
