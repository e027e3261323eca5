package com.daltavia.bfantastic.app.application.db.models.job.contact;

import androidx.room.Entity;

import com.daltavia.bfantastic.app.application.db.models.contact.FOSContact;

/**
 * A contact that comes with a job (the JSON "contacts" list of a job).
 */
@Entity(tableName = FOSJobContact.TABLE_NAME)
public class FOSJobContact extends FOSContact {

    public static final String TABLE_NAME = "JobContacts";

    public FOSJobContact() {
        super();
    }
}
