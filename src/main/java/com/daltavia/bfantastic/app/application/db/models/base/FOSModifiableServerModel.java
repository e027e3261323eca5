/*
 * Server model that tracks whether local changes still need sending: isSend false marks it
 * pending. Server replies mark it sent and save it, except for negative error codes, which leave
 * it pending. Errors are logged on a background thread. doNotSaveInDatabase turns save into a
 * no-op.
 */
package com.daltavia.bfantastic.app.application.db.models.base;

import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.utils.FOSThreadUtils;
import com.google.gson.JsonObject;

import java.util.Locale;

public abstract class FOSModifiableServerModel extends FOSBaseServerModel
{
    /**
     * True means nothing pending; isReadyToSent is its negation.
     */
    public boolean isSend = true;

    public boolean doNotSaveInDatabase = false;

    public FOSModifiableServerModel() {
        
    }

    public FOSModifiableServerModel(boolean doNotSaveInDatabase)
    {
        this.doNotSaveInDatabase = doNotSaveInDatabase;
    }

    public boolean isSend()
    {
        return isSend;
    }

    public void setSend(boolean send)
    {
        isSend = send;
    }

    public boolean isReadyToSent()
    {
        return !isSend();
    }

    public void receivedSuccess()
    {
        setSend(true);
        save();
    }

    public void receivedError(int errorCode, String errorMessage)
    {
        logError(errorCode, errorMessage);

        // A negative code leaves the model unsent and unsaved, so isReadyToSent stays true.
        if (errorCode < 0)
            return;

        setSend(true);
        save();
    }

    /**
     * Runs on a background thread because the body builds the object path, which can read parent
     * rows from the database.
     */
    private void logError(final int errorCode, final String errorMessage)
    {
        FOSThreadUtils.executeOnBackground(new Runnable() {
            @Override
            public void run()
            {
                JsonObject body = new JsonObject();
                body.addProperty("path", getPath());
                body.addProperty("objectPath", getObjectPath());
                body.addProperty("body", getSerializedResource().toString());
                body.addProperty("code", errorCode);
                body.addProperty("message", errorMessage);
                FOSLoggingManager.getInstance().logEvent("Events", body.toString());
            }
        });
    }

    /**
     * Class simple name plus local id, e.g. "Foo-12"; unsaved objects all share the suffix 0.
     */
    public String getUniqueIdentifier()
    {
        return String.format(Locale.US, "%s-%d", getClass().getSimpleName(), getLocalId());
    }

    @Override
    public boolean save()
    {
        // Returns false without writing, and so also skips the child saves in the base save.
        if (doNotSaveInDatabase)
            return false;

        return super.save();
    }
}
