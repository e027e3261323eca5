/*
 * Contact entity kept in its own SystemContacts table; it overrides getPath to report
 * system_contacts.
 */
package com.daltavia.bfantastic.app.application.db.models.system.contact;

import com.daltavia.bfantastic.app.application.db.models.contact.FOSContact;

public class FOSSystemContact extends FOSContact {
    public static final String TABLE_NAME = "SystemContacts";

    @Override
    public String getPath() {
        return "system_contacts";
    }
}
