/*
 * Defines queued units of work that carry an identifier, a priority and a creation time, and that
 * report their end through onOperationCompleted. Completion first goes to the optional listener
 * with a success flag, a result of type R and a status of type S, then hands the operation back to
 * its FOSQueueManager through finishOperation. Subclasses supply run and may override
 * shouldExecute to stop an operation before it runs.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.queue;

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSQueueManager;

public abstract class FOSBaseOperation<R, S> implements Runnable {

    private final FOSOperationPriority priority;
    private final String identifier;
    /**
     * Set once at construction to the current time in milliseconds since the epoch.
     */
    private final Long timestamp;
    private boolean isFinished;
    private OnOperationCompletionListener<R, S> onOperationCompletionListener;
    /**
     * Stays null until setManager is called, in which case completion only reaches the listener.
     */
    private FOSQueueManager manager;

    /**
     * Uses MEDIUM priority and no completion listener.
     */
    public FOSBaseOperation(String identifier) {
        this(identifier, FOSOperationPriority.MEDIUM);
    }

    public FOSBaseOperation(String identifier, FOSOperationPriority priority) {
        this(identifier, priority, null);
    }

    public FOSBaseOperation(String identifier, FOSOperationPriority priority, OnOperationCompletionListener<R, S> onOperationCompletionListener) {
        this.priority = priority;
        this.identifier = identifier;
        timestamp = System.currentTimeMillis();
        this.onOperationCompletionListener = onOperationCompletionListener;
    }

    public FOSOperationPriority getPriority() {
        return priority;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setManager(FOSQueueManager manager) {
        this.manager = manager;
    }

    public void setOnOperationCompletionListener(OnOperationCompletionListener<R, S> onOperationCompletionListener) {
        this.onOperationCompletionListener = onOperationCompletionListener;
    }

    /**
     * The listener runs before the manager is told, so an exception thrown by the listener skips
     * finishOperation.
     */
    public void onOperationCompleted(boolean success, R data, S status) {
        if (onOperationCompletionListener != null) {
            onOperationCompletionListener.onOperationCompletion(success, data, status);
        }
        finishOperation();
    }

    private void finishOperation() {
        if (manager != null) {
            manager.finishOperation(this);
        }
    }

    public String getDescriptionName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Only this setter changes the flag; onOperationCompleted does not set it.
     */
    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public boolean isFinished() {
        return isFinished;
    }

    /**
     * Two operations are equal when their identifiers match and their priorities are the same enum
     * constant; timestamp, listener and manager are ignored.
     */
    @Override
    public boolean equals(Object object) {
        FOSBaseOperation operation = (FOSBaseOperation) object;
        return getIdentifier().equals(operation.getIdentifier()) && (getPriority() == operation.getPriority());
    }

    /**
     * Returns true by default; the subclasses shown return false only after completing themselves.
     */
    public boolean shouldExecute() {
        return true;
    }

    public interface OnOperationCompletionListener<R, S> {
        void onOperationCompletion(boolean success, R data, S status);
    }
}
