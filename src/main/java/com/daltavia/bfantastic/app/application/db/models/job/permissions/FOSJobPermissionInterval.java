package com.daltavia.bfantastic.app.application.db.models.job.permissions;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The window, in server seconds, in which one job action is allowed; both bounds count as inside.
 */
public class FOSJobPermissionInterval extends FOSBaseSerializableModel
{
    @SerializedName("from")
    @Expose
    private long from;

    @SerializedName("to")
    @Expose
    private long to;

    public long getFrom()
    {
        return from;
    }

    public void setFrom(long from)
    {
        this.from = from;
    }

    public long getTo()
    {
        return to;
    }

    public void setTo(long to)
    {
        this.to = to;
    }
}
