/*
 * Converts profile objects to and from rows of the Profiles table using Room's low-level statement
 * and cursor APIs. The constructor builds three write adapters once: an insert adapter and an
 * update adapter, which both bind all 36 columns in one fixed order, and a delete adapter keyed on
 * local_id. Each write runs in its own transaction. Read paths run SQL against the shared database
 * and build one profile per cursor row. The nested permission, avatar and edit-request-status
 * objects are stored as prefixed columns and are rebuilt only when at least one of their columns
 * holds a value. Both converter fields serve every write and read path, so frame and status-type
 * encoding matches in both directions.
 */
package com.daltavia.bfantastic.app.application.db.models.profile;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavia.bfantastic.app.application.db.converters.FOSProfileEditRequestStatusTypeConverter;
import com.daltavia.bfantastic.app.application.db.models.profile.avatar.FOSProfileAvatar;
import com.daltavia.bfantastic.app.application.db.models.profile.editrequeststatus.FOSProfileEditRequestStatus;
import com.daltavia.bfantastic.app.application.db.models.profile.frame.ProfileFrameConverter;
import com.daltavia.bfantastic.app.application.db.models.profile.permissions.FOSProfilePermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the profile DAO against a single RoomDatabase. Every public method runs synchronously
 * on the calling thread and returns only when SQLite has finished. Room rejects such calls on the
 * main thread unless the database was built to allow them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FOSProfileDao_Impl implements FOSProfileDao {
    // The database that owns the connection and transaction state. All adapters, shared statements
    // and queries below are tied to it, and every method opens its transactions through it.
    private final RoomDatabase __db;

    // Writes one row per profile. Room compiles its SQL once, reuses the compiled statement while
    // it is free, and re-binds all 36 parameters for each entity.
    private final EntityInsertionAdapter<FOSProfile> __insertionAdapterOfFOSProfile;

    // Deletes by local_id alone. Every other value in the profile passed in is ignored, so a
    // profile holding only the right local id is enough to remove its row.
    private final EntityDeletionOrUpdateAdapter<FOSProfile> __deletionAdapterOfFOSProfile;

    // Rewrites every column of the row whose local_id matches, local_id included, from the
    // profile's current values. Columns the caller did not mean to change are overwritten too, so
    // callers must pass a fully loaded profile.
    private final EntityDeletionOrUpdateAdapter<FOSProfile> __updateAdapterOfFOSProfile;

    // Backs deleteAllWithoutId. It must be acquired, bound, executed and released in that order.
    // Releasing it lets the next call reuse the compiled DELETE instead of preparing it again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllWithoutId;

    // Converts the frame to the text kept in the frame column and back. Both binding adapters and
    // all three read paths use this one instance, so whatever is written can be decoded by the
    // same converter.
    private final ProfileFrameConverter profileFrameConverter = new ProfileFrameConverter();

    // Converts the edit-request-status type to the Integer kept in edit_request_status_type and
    // back. Writes store a null Integer as NULL, and reads pass a NULL column to it as a null
    // Integer.
    private final FOSProfileEditRequestStatusTypeConverter editRequestStatusTypeConverter =
            new FOSProfileEditRequestStatusTypeConverter();

    // Builds each adapter and the shared delete statement once. No SQL runs here: Room compiles
    // each statement the first time it is used and keeps it for later calls on this database.
    public FOSProfileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter provides the SQL text and the binding logic. Room's
        // EntityInsertionAdapter handles statement reuse and returns row ids from it.
        this.__insertionAdapterOfFOSProfile = new EntityInsertionAdapter<FOSProfile>(__db) {
            @Override
            public String createQuery() {
                // The column list and the bind positions below must match one for one, with 36
                // placeholders. Position 20 is wrapped in nullif(?, 0), so a profile whose local
                // id is still 0 is written with NULL in local_id and the returned row id is the
                // one SQLite assigns. OR ABORT makes a constraint clash throw, and the surrounding
                // transaction then rolls back.
                return "INSERT OR ABORT INTO `Profiles` (`is_send`,`doNotSaveInDatabase`,`username`,`name`,`country_code`,`rating`,`language_code`,`birthdate`,`gender`,`address`,`postcode`,`team`,`created_at`,`phone`,`available_for_ondemand_jobs`,`bio`,`frame`,`id`,`sort`,`local_id`,`permissions_canMessageClient`,`permissions_canCallClient`,`permissions_canNotDeclineJobs`,`permissions_canTakeOndemandJobs`,`permissions_hasToSendSummaryOnCheckout`,`permissions_doNotTrackLocation`,`permissions_doNotTrackGeofence`,`permissions_canSetAvailability`,`permissions_canViewTaskManager`,`permissions_canVideoCall`,`avatar_token`,`avatar_url`,`edit_request_status_type`,`edit_request_status_updatedAt`,`edit_request_status_message`,`edit_request_status_seen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills positions 1 to 36 from a single profile. Each nullable value is tested once
            // and sent to bindNull when absent, because Android's bindString and typed binds
            // cannot take a Java null. The order of the calls does not matter, but every index
            // must match the column it names in the SQL.
            @Override
            public void bind(SupportSQLiteStatement stmt, FOSProfile value) {
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as INTEGER 1 or 0. All read
                // paths treat any nonzero integer as true.
                _tmp = value.isSend ? 1 : 0;
                stmt.bindLong(1, _tmp);
                final int _tmp_1;
                _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
                stmt.bindLong(2, _tmp_1);
                // Every text column follows this pattern: a null string becomes SQL NULL, and any
                // other string, including an empty one, is stored as given. Reads turn NULL back
                // into null, so null and empty stay distinct.
                if (value.getUsername() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUsername());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCountryCode());
                }
                // Rating is bound as REAL only when present. A null Double becomes NULL rather
                // than 0.0, so an unrated profile and one rated exactly 0 remain different after a
                // round trip.
                if (value.getRating() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getRating());
                }
                if (value.getLanguageCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLanguageCode());
                }
                // Birthdate is a nullable Long stored as INTEGER. Its unit is whatever the profile
                // holds, since nothing here converts it, and reads give it back as the same Long.
                if (value.getBirthdate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getBirthdate());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGender());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAddress());
                }
                if (value.getPostcode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPostcode());
                }
                if (value.getTeam() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTeam());
                }
                // created_at is always bound as a number, never as NULL. Every read path reads it
                // with getLong into a primitive without an isNull check.
                stmt.bindLong(13, value.getCreatedAt());
                if (value.getPhone() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPhone());
                }
                // A three-state flag: null, true and false become NULL, 1 and 0. An unknown
                // availability therefore survives a round trip instead of turning into false.
                final Integer _tmp_2;
                if (value.isAvailableForOnDemandJobs() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.isAvailableForOnDemandJobs() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_2);
                }
                if (value.getBio() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBio());
                }
                // The frame goes through the converter before binding. The returned string is
                // stored as it is, or NULL if the converter returns null, and reads pass the
                // stored text back through stringToProfileFrame.
                final String _tmp_3 = profileFrameConverter.profileFrameToString(value.getFrame());
                if (_tmp_3 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_3);
                }
                // id is bound as a plain number and is never NULL. deleteAllWithoutId compares
                // against this column, so every row written here takes part in that comparison.
                stmt.bindLong(18, value.getId());
                // Sort is a nullable Integer. A missing sort value is stored as NULL, not 0, and
                // reads return it as null.
                if (value.getSort() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getSort());
                }
                // The nullif in the SQL applies here: a local id of 0 becomes NULL in the row, and
                // any other value is stored as given.
                stmt.bindLong(20, value.getLocalId());
                // Permissions take ten columns, positions 21 to 30. A present object always writes
                // ten 0/1 values, so it can never be read back as null. A missing object writes
                // ten NULLs, which the readers interpret as no permissions.
                final FOSProfilePermission __tmpPermissions = value.getPermissions();
                if (__tmpPermissions != null) {
                    final int _tmp_4;
                    _tmp_4 = __tmpPermissions.isCanMessageClient() ? 1 : 0;
                    stmt.bindLong(21, _tmp_4);
                    final int _tmp_5;
                    _tmp_5 = __tmpPermissions.isCanCallClient() ? 1 : 0;
                    stmt.bindLong(22, _tmp_5);
                    final int _tmp_6;
                    _tmp_6 = __tmpPermissions.isCanNotDeclineJobs() ? 1 : 0;
                    stmt.bindLong(23, _tmp_6);
                    final int _tmp_7;
                    _tmp_7 = __tmpPermissions.isCanTakeOndemandJobs() ? 1 : 0;
                    stmt.bindLong(24, _tmp_7);
                    final int _tmp_8;
                    _tmp_8 = __tmpPermissions.isHasToSendSummaryOnCheckout() ? 1 : 0;
                    stmt.bindLong(25, _tmp_8);
                    final int _tmp_9;
                    _tmp_9 = __tmpPermissions.isDoNotTrackLocation() ? 1 : 0;
                    stmt.bindLong(26, _tmp_9);
                    final int _tmp_10;
                    _tmp_10 = __tmpPermissions.isDoNotTrackGeofence() ? 1 : 0;
                    stmt.bindLong(27, _tmp_10);
                    final int _tmp_11;
                    _tmp_11 = __tmpPermissions.isCanSetAvailability() ? 1 : 0;
                    stmt.bindLong(28, _tmp_11);
                    final int _tmp_12;
                    _tmp_12 = __tmpPermissions.isCanViewTaskManager() ? 1 : 0;
                    stmt.bindLong(29, _tmp_12);
                    final int _tmp_13;
                    _tmp_13 = __tmpPermissions.isCanVideoCall() ? 1 : 0;
                    stmt.bindLong(30, _tmp_13);
                } else {
                    // All ten are NULL together, which is exactly the pattern every reader tests
                    // for before returning null permissions.
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                }
                // The avatar takes columns 31 and 32. A present avatar whose token and url are
                // both null writes the same two NULLs as a missing avatar, so either one reads
                // back as a null avatar.
                final FOSProfileAvatar __tmpAvatar = value.getAvatar();
                if (__tmpAvatar != null) {
                    // Token and url are handled separately. An avatar with a url but no token
                    // stores NULL for the token and keeps the url.
                    if (__tmpAvatar.getToken() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindString(31, __tmpAvatar.getToken());
                    }
                    if (__tmpAvatar.getUrl() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindString(32, __tmpAvatar.getUrl());
                    }
                } else {
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }
                // The edit-request status takes columns 33 to 36. If all four parts are null, the
                // stored row looks the same as a missing status and reads back as null.
                final FOSProfileEditRequestStatus __tmpProfileEditRequestStatus =
                        value.getProfileEditRequestStatus();
                if (__tmpProfileEditRequestStatus != null) {
                    // The type is converted to an Integer first. A null result from the converter,
                    // whether for a null type or otherwise, is stored as NULL at position 33.
                    final Integer _tmp_14 = editRequestStatusTypeConverter
                            .profileEditRequestStatusTypeToInt(__tmpProfileEditRequestStatus
                                    .getType());
                    if (_tmp_14 == null) {
                        stmt.bindNull(33);
                    } else {
                        stmt.bindLong(33, _tmp_14);
                    }
                    if (__tmpProfileEditRequestStatus.getUpdatedAt() == null) {
                        stmt.bindNull(34);
                    } else {
                        stmt.bindLong(34, __tmpProfileEditRequestStatus.getUpdatedAt());
                    }
                    if (__tmpProfileEditRequestStatus.getMessage() == null) {
                        stmt.bindNull(35);
                    } else {
                        stmt.bindString(35, __tmpProfileEditRequestStatus.getMessage());
                    }
                    // Seen is three-state like availability: null, true and false are stored as
                    // NULL, 1 and 0, and reads restore null, true and false.
                    final Integer _tmp_15;
                    if (__tmpProfileEditRequestStatus.getSeen() == null) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = __tmpProfileEditRequestStatus.getSeen() ? 1 : 0;
                    }
                    if (_tmp_15 == null) {
                        stmt.bindNull(36);
                    } else {
                        stmt.bindLong(36, _tmp_15);
                    }
                } else {
                    // A missing status writes four NULLs. This is the all-NULL pattern the readers
                    // treat as no status.
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                }
            }
        };
        // Builds the delete adapter. Its handle methods return how many rows each bound statement
        // removed.
        this.__deletionAdapterOfFOSProfile = new EntityDeletionOrUpdateAdapter<FOSProfile>(__db) {
            @Override
            public String createQuery() {
                // Matches on local_id only. If no row has the profile's local id, nothing is
                // deleted and no error is raised.
                return "DELETE FROM `Profiles` WHERE `local_id` = ?";
            }

            // Binds the one parameter, the profile's local id, with no nullif. A profile whose
            // local id is 0 therefore only matches a row whose stored local_id is 0.
            @Override
            public void bind(SupportSQLiteStatement stmt, FOSProfile value) {
                stmt.bindLong(1, value.getLocalId());
            }
        };
        // Builds the update adapter. Its bind must follow the insert bind position for position
        // from 1 to 36 and then add the key at 37.
        this.__updateAdapterOfFOSProfile = new EntityDeletionOrUpdateAdapter<FOSProfile>(__db) {
            @Override
            public String createQuery() {
                // 37 placeholders. Positions 1 to 36 set the same columns in the same order as the
                // insert, and 37 is the local_id in the WHERE clause. There is no nullif, so SET
                // and WHERE both use the raw local id. OR ABORT makes a constraint clash throw
                // instead of being skipped.
                return "UPDATE OR ABORT `Profiles` SET `is_send` = ?,`doNotSaveInDatabase` = ?,`username` = ?,`name` = ?,`country_code` = ?,`rating` = ?,`language_code` = ?,`birthdate` = ?,`gender` = ?,`address` = ?,`postcode` = ?,`team` = ?,`created_at` = ?,`phone` = ?,`available_for_ondemand_jobs` = ?,`bio` = ?,`frame` = ?,`id` = ?,`sort` = ?,`local_id` = ?,`permissions_canMessageClient` = ?,`permissions_canCallClient` = ?,`permissions_canNotDeclineJobs` = ?,`permissions_canTakeOndemandJobs` = ?,`permissions_hasToSendSummaryOnCheckout` = ?,`permissions_doNotTrackLocation` = ?,`permissions_doNotTrackGeofence` = ?,`permissions_canSetAvailability` = ?,`permissions_canViewTaskManager` = ?,`permissions_canVideoCall` = ?,`avatar_token` = ?,`avatar_url` = ?,`edit_request_status_type` = ?,`edit_request_status_updatedAt` = ?,`edit_request_status_message` = ?,`edit_request_status_seen` = ? WHERE `local_id` = ?";
            }

            // Mirrors the insertion bind for positions 1 to 36. A column added to or moved in only
            // one of the two binds would put values into the wrong columns, so both must change
            // together.
            @Override
            public void bind(SupportSQLiteStatement stmt, FOSProfile value) {
                final int _tmp;
                // Uses the same 1/0 encoding as the insert, so an updated row reads back exactly
                // as an inserted one would.
                _tmp = value.isSend ? 1 : 0;
                stmt.bindLong(1, _tmp);
                final int _tmp_1;
                _tmp_1 = value.doNotSaveInDatabase ? 1 : 0;
                stmt.bindLong(2, _tmp_1);
                if (value.getUsername() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUsername());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCountryCode());
                }
                // Null and zero ratings are kept apart here as well, which means an update can
                // clear a rating back to NULL.
                if (value.getRating() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getRating());
                }
                if (value.getLanguageCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLanguageCode());
                }
                if (value.getBirthdate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getBirthdate());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGender());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAddress());
                }
                if (value.getPostcode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPostcode());
                }
                if (value.getTeam() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getTeam());
                }
                // created_at is rewritten on every update with whatever the profile holds, so an
                // update with a default-valued profile would overwrite it.
                stmt.bindLong(13, value.getCreatedAt());
                if (value.getPhone() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPhone());
                }
                // Clearing availability to null in the profile clears the column to NULL, not to
                // false.
                final Integer _tmp_2;
                if (value.isAvailableForOnDemandJobs() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.isAvailableForOnDemandJobs() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_2);
                }
                if (value.getBio() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getBio());
                }
                // The same converter instance as the insert path, so updated and inserted frames
                // are encoded the same way.
                final String _tmp_3 = profileFrameConverter.profileFrameToString(value.getFrame());
                if (_tmp_3 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_3);
                }
                // id is rewritten from the profile. Changing it in memory and updating moves the
                // row relative to what deleteAllWithoutId keeps.
                stmt.bindLong(18, value.getId());
                if (value.getSort() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getSort());
                }
                // Position 20 sets local_id to the same value matched at position 37, so an update
                // never changes a row's key. A profile with local id 0 targets only a row whose
                // local_id is 0.
                stmt.bindLong(20, value.getLocalId());
                final FOSProfilePermission __tmpPermissions = value.getPermissions();
                if (__tmpPermissions != null) {
                    final int _tmp_4;
                    _tmp_4 = __tmpPermissions.isCanMessageClient() ? 1 : 0;
                    stmt.bindLong(21, _tmp_4);
                    final int _tmp_5;
                    _tmp_5 = __tmpPermissions.isCanCallClient() ? 1 : 0;
                    stmt.bindLong(22, _tmp_5);
                    final int _tmp_6;
                    _tmp_6 = __tmpPermissions.isCanNotDeclineJobs() ? 1 : 0;
                    stmt.bindLong(23, _tmp_6);
                    final int _tmp_7;
                    _tmp_7 = __tmpPermissions.isCanTakeOndemandJobs() ? 1 : 0;
                    stmt.bindLong(24, _tmp_7);
                    final int _tmp_8;
                    _tmp_8 = __tmpPermissions.isHasToSendSummaryOnCheckout() ? 1 : 0;
                    stmt.bindLong(25, _tmp_8);
                    final int _tmp_9;
                    _tmp_9 = __tmpPermissions.isDoNotTrackLocation() ? 1 : 0;
                    stmt.bindLong(26, _tmp_9);
                    final int _tmp_10;
                    _tmp_10 = __tmpPermissions.isDoNotTrackGeofence() ? 1 : 0;
                    stmt.bindLong(27, _tmp_10);
                    final int _tmp_11;
                    _tmp_11 = __tmpPermissions.isCanSetAvailability() ? 1 : 0;
                    stmt.bindLong(28, _tmp_11);
                    final int _tmp_12;
                    _tmp_12 = __tmpPermissions.isCanViewTaskManager() ? 1 : 0;
                    stmt.bindLong(29, _tmp_12);
                    final int _tmp_13;
                    _tmp_13 = __tmpPermissions.isCanVideoCall() ? 1 : 0;
                    stmt.bindLong(30, _tmp_13);
                } else {
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                }
                // The avatar rules match the insert: a null avatar, or one with both parts null,
                // clears both columns.
                final FOSProfileAvatar __tmpAvatar = value.getAvatar();
                if (__tmpAvatar != null) {
                    if (__tmpAvatar.getToken() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindString(31, __tmpAvatar.getToken());
                    }
                    if (__tmpAvatar.getUrl() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindString(32, __tmpAvatar.getUrl());
                    }
                } else {
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }
                // Setting the status to null in the profile clears all four status columns in the
                // matched row.
                final FOSProfileEditRequestStatus __tmpProfileEditRequestStatus =
                        value.getProfileEditRequestStatus();
                if (__tmpProfileEditRequestStatus != null) {
                    final Integer _tmp_14 = editRequestStatusTypeConverter
                            .profileEditRequestStatusTypeToInt(__tmpProfileEditRequestStatus
                                    .getType());
                    if (_tmp_14 == null) {
                        stmt.bindNull(33);
                    } else {
                        stmt.bindLong(33, _tmp_14);
                    }
                    if (__tmpProfileEditRequestStatus.getUpdatedAt() == null) {
                        stmt.bindNull(34);
                    } else {
                        stmt.bindLong(34, __tmpProfileEditRequestStatus.getUpdatedAt());
                    }
                    if (__tmpProfileEditRequestStatus.getMessage() == null) {
                        stmt.bindNull(35);
                    } else {
                        stmt.bindString(35, __tmpProfileEditRequestStatus.getMessage());
                    }
                    final Integer _tmp_15;
                    if (__tmpProfileEditRequestStatus.getSeen() == null) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = __tmpProfileEditRequestStatus.getSeen() ? 1 : 0;
                    }
                    if (_tmp_15 == null) {
                        stmt.bindNull(36);
                    } else {
                        stmt.bindLong(36, _tmp_15);
                    }
                } else {
                    // The four NULLs make the updated row read back with a null status.
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                }
                // The WHERE parameter. If no row has this local id, the update changes nothing and
                // update returns 0.
                stmt.bindLong(37, value.getLocalId());
            }
        };
        // A single reusable DELETE whose one parameter is bound on each call. acquire and release
        // in deleteAllWithoutId decide whether the compiled copy is reused or a fresh one is
        // prepared.
        this.__preparedStmtOfDeleteAllWithoutId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose id differs from the given one. Example: with ids 3, 7
                // and 9 and an argument of 7, only the row with id 7 remains. With an argument of
                // 4, all three rows are removed.
                return "DELETE FROM Profiles WHERE id != (?)";
            }
        };
    }

    // Inserts one profile inside its own transaction and returns the row id SQLite reports. If the
    // insert throws, setTransactionSuccessful is skipped and endTransaction rolls back. When an
    // outer transaction is already open, this call nests inside it and the outer one decides the
    // final commit.
    @Override
    public long insert(final FOSProfile entity) {
        // Room's check against blocking calls from a coroutine context that carries a suspending
        // transaction this thread does not belong to. It throws instead of running outside that
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds the entity into the shared insert statement, runs it, and returns the row id
            // for the new row.
            long _result = __insertionAdapterOfFOSProfile.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts all entities in one transaction, so either every row is written or, if any insert
    // aborts, none are kept. The returned ids follow the argument order, and an empty array gives
    // an empty result.
    @Override
    public long[] insert(final FOSProfile... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Loops over the entities with one compiled statement and re-binds it for each entity.
            // Entry i of the result is the row id for entities[i].
            long[] _result = __insertionAdapterOfFOSProfile.insertAndReturnIdsArray(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Works like the varargs insert but takes a List. The result has one id per element, in list
    // order, and a failure on any element rolls back the whole list.
    @Override
    public long[] insertAll(final List<FOSProfile> profile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An empty list gives an empty array without touching any row, but the transaction is
            // still opened and committed.
            long[] _result = __insertionAdapterOfFOSProfile.insertAndReturnIdsArray(profile);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the row with this profile's local id inside a transaction. The count that handle
    // returns is discarded, so deleting a row that does not exist goes unnoticed.
    @Override
    public void delete(final FOSProfile profile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the profile's local id and executes the DELETE.
            __deletionAdapterOfFOSProfile.handle(profile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes each profile's row in one transaction. If any delete throws, none of them take
    // effect.
    @Override
    public void delete(final FOSProfile... profileArray) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the bound DELETE once per element. A duplicate profile simply
            // finds no row the second time.
            __deletionAdapterOfFOSProfile.handleMultiple(profileArray);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites the row matching the profile's local id and returns how many rows matched. A result
    // of 0 means no row had that local id and nothing was written.
    @Override
    public int update(final FOSProfile profile) {
        __db.assertNotSuspendingTransaction();
        // Starts at 0 so that a missing row returns 0 rather than some other value.
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns the changed-row count from executeUpdateDelete for this single
            // profile.
            _total +=__updateAdapterOfFOSProfile.handle(profile);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Removes every profile whose id differs from the argument, all within one transaction. The
    // shared statement is released in finally, so it goes back to Room even when the delete
    // throws.
    @Override
    public void deleteAllWithoutId(final long id) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement if it is free, or a fresh one if another call is
        // using it. Every acquire must be matched by the release below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWithoutId.acquire();
        int _argIndex = 1;
        // Bound before the transaction starts. Binding touches only the statement, not any table.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Returns the number of rows removed, which this method does not pass back to the
            // caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, so the statement is only handed back once the delete
            // has been committed or rolled back.
            __preparedStmtOfDeleteAllWithoutId.release(_stmt);
        }
    }

    // Reads every profile with SELECT * outside any transaction. An empty table gives an empty
    // list, never null. There is no ORDER BY, so rows come back in whatever order SQLite scans
    // them.
    @Override
    public List<FOSProfile> getAll() {
        final String _sql = "SELECT * FROM Profiles";
        // Takes a pooled query object with room for zero arguments. It must be released once the
        // cursor is finished with, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false keeps the live cursor instead of copying it into memory, and null means the query
        // cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once before the loop and reused for every row.
            // getColumnIndexOrThrow fails at once if the table lacks a column this mapping
            // expects.
            final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
            final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
            final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
            final int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfAvailableForOnDemandJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "available_for_ondemand_jobs");
            final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
            final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
            final int _cursorIndexOfPermissionsCanMessageClient = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canMessageClient");
            final int _cursorIndexOfPermissionsCanCallClient = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canCallClient");
            final int _cursorIndexOfPermissionsCanNotDeclineJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canNotDeclineJobs");
            final int _cursorIndexOfPermissionsCanTakeOndemandJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canTakeOndemandJobs");
            final int _cursorIndexOfPermissionsHasToSendSummaryOnCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_hasToSendSummaryOnCheckout");
            final int _cursorIndexOfPermissionsDoNotTrackLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_doNotTrackLocation");
            final int _cursorIndexOfPermissionsDoNotTrackGeofence = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_doNotTrackGeofence");
            final int _cursorIndexOfPermissionsCanSetAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canSetAvailability");
            final int _cursorIndexOfPermissionsCanViewTaskManager = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewTaskManager");
            final int _cursorIndexOfPermissionsCanVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canVideoCall");
            final int _cursorIndexOfAvatarToken = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_token");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfProfileEditRequestStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_request_status_type");
            final int _cursorIndexOfProfileEditRequestStatusUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_request_status_updatedAt");
            final int _cursorIndexOfProfileEditRequestStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_request_status_message");
            final int _cursorIndexOfProfileEditRequestStatusSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_request_status_seen");
            // Pre-sized to the row count so the list never has to grow while it fills.
            final List<FOSProfile> _result = new ArrayList<FOSProfile>(_cursor.getCount());
            // The cursor starts before the first row, so each moveToNext lands on the next row and
            // the loop ends after the last one.
            while(_cursor.moveToNext()) {
                final FOSProfile _item;
                final boolean _tmpIsSend;
                final int _tmp;
                // Any nonzero integer reads as true, and only 0 reads as false, mirroring the 1/0
                // written by both binds.
                _tmp = _cursor.getInt(_cursorIndexOfIsSend);
                _tmpIsSend = _tmp != 0;
                final boolean _tmpDoNotSaveInDatabase;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
                _tmpDoNotSaveInDatabase = _tmp_1 != 0;
                final FOSProfilePermission _tmpPermissions;
                // Permissions are null only if all ten columns are NULL. The bind sides write
                // exactly that pattern for a missing object and never write it for a present one.
                if (_cursor.isNull(_cursorIndexOfPermissionsCanMessageClient) && _cursor.isNull(_cursorIndexOfPermissionsCanCallClient) && _cursor.isNull(_cursorIndexOfPermissionsCanNotDeclineJobs) && _cursor.isNull(_cursorIndexOfPermissionsCanTakeOndemandJobs) && _cursor.isNull(_cursorIndexOfPermissionsHasToSendSummaryOnCheckout) && _cursor.isNull(_cursorIndexOfPermissionsDoNotTrackLocation) && _cursor.isNull(_cursorIndexOfPermissionsDoNotTrackGeofence) && _cursor.isNull(_cursorIndexOfPermissionsCanSetAvailability) && _cursor.isNull(_cursorIndexOfPermissionsCanViewTaskManager) && _cursor.isNull(_cursorIndexOfPermissionsCanVideoCall)) {
                    _tmpPermissions = null;
                } else {
                    // Inside this branch, each of the ten flags is read into a primitive boolean
                    // and set on the new object. No flag is left at its default.
                    _tmpPermissions = new FOSProfilePermission();
                    final boolean _tmpCanMessageClient;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfPermissionsCanMessageClient);
                    _tmpCanMessageClient = _tmp_2 != 0;
                    _tmpPermissions.setCanMessageClient(_tmpCanMessageClient);
                    final boolean _tmpCanCallClient;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPermissionsCanCallClient);
                    _tmpCanCallClient = _tmp_3 != 0;
                    _tmpPermissions.setCanCallClient(_tmpCanCallClient);
                    final boolean _tmpCanNotDeclineJobs;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionsCanNotDeclineJobs);
                    _tmpCanNotDeclineJobs = _tmp_4 != 0;
                    _tmpPermissions.setCanNotDeclineJobs(_tmpCanNotDeclineJobs);
                    final boolean _tmpCanTakeOndemandJobs;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfPermissionsCanTakeOndemandJobs);
                    _tmpCanTakeOndemandJobs = _tmp_5 != 0;
                    _tmpPermissions.setCanTakeOndemandJobs(_tmpCanTakeOndemandJobs);
                    final boolean _tmpHasToSendSummaryOnCheckout;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfPermissionsHasToSendSummaryOnCheckout);
                    _tmpHasToSendSummaryOnCheckout = _tmp_6 != 0;
                    _tmpPermissions.setHasToSendSummaryOnCheckout(_tmpHasToSendSummaryOnCheckout);
                    final boolean _tmpDoNotTrackLocation;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfPermissionsDoNotTrackLocation);
                    _tmpDoNotTrackLocation = _tmp_7 != 0;
                    _tmpPermissions.setDoNotTrackLocation(_tmpDoNotTrackLocation);
                    final boolean _tmpDoNotTrackGeofence;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfPermissionsDoNotTrackGeofence);
                    _tmpDoNotTrackGeofence = _tmp_8 != 0;
                    _tmpPermissions.setDoNotTrackGeofence(_tmpDoNotTrackGeofence);
                    final boolean _tmpCanSetAvailability;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfPermissionsCanSetAvailability);
                    _tmpCanSetAvailability = _tmp_9 != 0;
                    _tmpPermissions.setCanSetAvailability(_tmpCanSetAvailability);
                    final boolean _tmpCanViewTaskManager;
                    final int _tmp_10;
                    _tmp_10 = _cursor.getInt(_cursorIndexOfPermissionsCanViewTaskManager);
                    _tmpCanViewTaskManager = _tmp_10 != 0;
                    _tmpPermissions.setCanViewTaskManager(_tmpCanViewTaskManager);
                    final boolean _tmpCanVideoCall;
                    final int _tmp_11;
                    _tmp_11 = _cursor.getInt(_cursorIndexOfPermissionsCanVideoCall);
                    _tmpCanVideoCall = _tmp_11 != 0;
                    _tmpPermissions.setCanVideoCall(_tmpCanVideoCall);
                }
                final FOSProfileAvatar _tmpAvatar;
                // An avatar exists if either the token or the url is non-NULL. Inside, each part
                // keeps its own null, so a row with a url but no token gives an avatar whose token
                // is null.
                if (_cursor.isNull(_cursorIndexOfAvatarToken) && _cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatar = null;
                } else {
                    // The avatar is built from a no-argument constructor and then filled through
                    // its setters.
                    _tmpAvatar = new FOSProfileAvatar();
                    final String _tmpToken;
                    if (_cursor.isNull(_cursorIndexOfAvatarToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _cursor.getString(_cursorIndexOfAvatarToken);
                    }
                    _tmpAvatar.setToken(_tmpToken);
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                    }
                    _tmpAvatar.setUrl(_tmpUrl);
                }
                final FOSProfileEditRequestStatus _tmpProfileEditRequestStatus;
                // The status is built unless all four columns are NULL. Unlike permissions, each
                // part stays nullable, and the object is made through its four-argument
                // constructor, not setters.
                if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusType) && _cursor.isNull(_cursorIndexOfProfileEditRequestStatusUpdatedAt) && _cursor.isNull(_cursorIndexOfProfileEditRequestStatusMessage) && _cursor.isNull(_cursorIndexOfProfileEditRequestStatusSeen)) {
                    _tmpProfileEditRequestStatus = null;
                } else {
                    final Integer _tmp_12;
                    if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusType)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _cursor.getInt(_cursorIndexOfProfileEditRequestStatusType);
                    }
                    // A NULL type column passes a null Integer to the converter. Whatever type the
                    // converter returns for that is what the profile receives.
                    final FOSProfileEditRequestStatus.Type _tmpType = editRequestStatusTypeConverter
                            .intToProfileEditRequestStatusType(_tmp_12);
                    final Long _tmpUpdatedAt;
                    if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusUpdatedAt)) {
                        _tmpUpdatedAt = null;
                    } else {
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfProfileEditRequestStatusUpdatedAt);
                    }
                    final String _tmpMessage;
                    if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = _cursor.getString(_cursorIndexOfProfileEditRequestStatusMessage);
                    }
                    // Three-state read: NULL becomes null, 0 becomes false, and any other integer
                    // becomes true.
                    final Boolean _tmpSeen;
                    final Integer _tmp_13;
                    if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusSeen)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _cursor.getInt(_cursorIndexOfProfileEditRequestStatusSeen);
                    }
                    if (_tmp_13 == null) {
                        _tmpSeen = null;
                    } else {
                        _tmpSeen = _tmp_13 != 0;
                    }
                    // Built only after all four parts are known, because the status takes them
                    // through its constructor.
                    _tmpProfileEditRequestStatus = new FOSProfileEditRequestStatus(_tmpType, _tmpUpdatedAt, _tmpMessage, _tmpSeen);
                }
                // The profile is created once its nested parts are ready. isSend and
                // doNotSaveInDatabase are assigned as fields directly, and the remaining scalar
                // columns go through setters.
                _item = new FOSProfile();
                _item.isSend = _tmpIsSend;
                _item.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                _item.setUsername(_tmpUsername);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _item.setCountryCode(_tmpCountryCode);
                final Double _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
                }
                _item.setRating(_tmpRating);
                final String _tmpLanguageCode;
                if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                    _tmpLanguageCode = null;
                } else {
                    _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                }
                _item.setLanguageCode(_tmpLanguageCode);
                final Long _tmpBirthdate;
                if (_cursor.isNull(_cursorIndexOfBirthdate)) {
                    _tmpBirthdate = null;
                } else {
                    _tmpBirthdate = _cursor.getLong(_cursorIndexOfBirthdate);
                }
                _item.setBirthdate(_tmpBirthdate);
                final String _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getString(_cursorIndexOfGender);
                }
                _item.setGender(_tmpGender);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpPostcode;
                if (_cursor.isNull(_cursorIndexOfPostcode)) {
                    _tmpPostcode = null;
                } else {
                    _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                }
                _item.setPostcode(_tmpPostcode);
                final String _tmpTeam;
                if (_cursor.isNull(_cursorIndexOfTeam)) {
                    _tmpTeam = null;
                } else {
                    _tmpTeam = _cursor.getString(_cursorIndexOfTeam);
                }
                _item.setTeam(_tmpTeam);
                final long _tmpCreatedAt;
                // Read into a primitive long with no isNull check, matching the insert and update
                // binds, which never write NULL here.
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                _item.setCreatedAt(_tmpCreatedAt);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _item.setPhone(_tmpPhone);
                // Three-state read of availability. NULL stays null rather than becoming false,
                // mirroring how it was bound.
                final Boolean _tmpIsAvailableForOnDemandJobs;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfAvailableForOnDemandJobs)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfAvailableForOnDemandJobs);
                }
                if (_tmp_14 == null) {
                    _tmpIsAvailableForOnDemandJobs = null;
                } else {
                    _tmpIsAvailableForOnDemandJobs = _tmp_14 != 0;
                }
                _item.setAvailableForOnDemandJobs(_tmpIsAvailableForOnDemandJobs);
                final String _tmpBio;
                if (_cursor.isNull(_cursorIndexOfBio)) {
                    _tmpBio = null;
                } else {
                    _tmpBio = _cursor.getString(_cursorIndexOfBio);
                }
                _item.setBio(_tmpBio);
                final String _tmpFrame;
                if (_cursor.isNull(_cursorIndexOfFrame)) {
                    _tmpFrame = null;
                } else {
                    _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
                }
                // The stored text, or null, goes back through the same converter that encoded it.
                _item.setFrame(profileFrameConverter.stringToProfileFrame(_tmpFrame));
                final int _tmpId;
                // id is read as an int to match setId. It is the value deleteAllWithoutId keeps or
                // removes rows by.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Integer _tmpSort;
                if (_cursor.isNull(_cursorIndexOfSort)) {
                    _tmpSort = null;
                } else {
                    _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                }
                _item.setSort(_tmpSort);
                final long _tmpLocalId;
                // local_id is the key delete and update match on, so a profile returned here can
                // be passed straight back to either of them.
                _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                _item.setLocalId(_tmpLocalId);
                // The nested objects are attached last, each of them possibly null as decided
                // above.
                _item.setPermissions(_tmpPermissions);
                _item.setAvatar(_tmpAvatar);
                _item.setProfileEditRequestStatus(_tmpProfileEditRequestStatus);
                // Each row gives a fresh profile, and no objects are shared between list entries.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to Room's pool, and both
            // happen even when a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first profile whose username matches the argument under SQLite LIKE, or null if
    // none does. LIKE treats % and _ as wildcards and, by SQLite default, compares ASCII letters
    // without regard to case, so "ANN" finds "ann" and "a%" finds any name starting with a. With
    // no ORDER BY, SQLite decides which row is returned when several match.
    @Override
    public FOSProfile getUserByUsername(final String name) {
        final String _sql = "SELECT * FROM Profiles WHERE username like (?) LIMIT 1";
        // A pooled query object with room for one argument. It is released in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name is bound as NULL. username LIKE NULL is never true, so nothing is found and
        // the method returns null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Uses the same index lookup as getAll. A missing column throws before any row is
            // read.
            final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_send");
            final int _cursorIndexOfDoNotSaveInDatabase = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotSaveInDatabase");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
            final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
            final int _cursorIndexOfTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "team");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfAvailableForOnDemandJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "available_for_ondemand_jobs");
            final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
            final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
            final int _cursorIndexOfPermissionsCanMessageClient = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canMessageClient");
            final int _cursorIndexOfPermissionsCanCallClient = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canCallClient");
            final int _cursorIndexOfPermissionsCanNotDeclineJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canNotDeclineJobs");
            final int _cursorIndexOfPermissionsCanTakeOndemandJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canTakeOndemandJobs");
            final int _cursorIndexOfPermissionsHasToSendSummaryOnCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_hasToSendSummaryOnCheckout");
            final int _cursorIndexOfPermissionsDoNotTrackLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_doNotTrackLocation");
            final int _cursorIndexOfPermissionsDoNotTrackGeofence = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_doNotTrackGeofence");
            final int _cursorIndexOfPermissionsCanSetAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canSetAvailability");
            final int _cursorIndexOfPermissionsCanViewTaskManager = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canViewTaskManager");
            final int _cursorIndexOfPermissionsCanVideoCall = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canVideoCall");
            final int _cursorIndexOfAvatarToken = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_token");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfProfileEditRequestStatusType = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_request_status_type");
            final int _cursorIndexOfProfileEditRequestStatusUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_request_status_updatedAt");
            final int _cursorIndexOfProfileEditRequestStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_request_status_message");
            final int _cursorIndexOfProfileEditRequestStatusSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_request_status_seen");
            final FOSProfile _result;
            // moveToFirst is false on an empty result, which leads to the null return. With LIMIT
            // 1, at most one row is ever read.
            if(_cursor.moveToFirst()) {
                final boolean _tmpIsSend;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSend);
                _tmpIsSend = _tmp != 0;
                final boolean _tmpDoNotSaveInDatabase;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
                _tmpDoNotSaveInDatabase = _tmp_1 != 0;
                final FOSProfilePermission _tmpPermissions;
                // The same all-NULL test as getAll: ten NULL permission columns mean no
                // permissions object.
                if (_cursor.isNull(_cursorIndexOfPermissionsCanMessageClient) && _cursor.isNull(_cursorIndexOfPermissionsCanCallClient) && _cursor.isNull(_cursorIndexOfPermissionsCanNotDeclineJobs) && _cursor.isNull(_cursorIndexOfPermissionsCanTakeOndemandJobs) && _cursor.isNull(_cursorIndexOfPermissionsHasToSendSummaryOnCheckout) && _cursor.isNull(_cursorIndexOfPermissionsDoNotTrackLocation) && _cursor.isNull(_cursorIndexOfPermissionsDoNotTrackGeofence) && _cursor.isNull(_cursorIndexOfPermissionsCanSetAvailability) && _cursor.isNull(_cursorIndexOfPermissionsCanViewTaskManager) && _cursor.isNull(_cursorIndexOfPermissionsCanVideoCall)) {
                    _tmpPermissions = null;
                } else {
                    _tmpPermissions = new FOSProfilePermission();
                    final boolean _tmpCanMessageClient;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfPermissionsCanMessageClient);
                    _tmpCanMessageClient = _tmp_2 != 0;
                    _tmpPermissions.setCanMessageClient(_tmpCanMessageClient);
                    final boolean _tmpCanCallClient;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPermissionsCanCallClient);
                    _tmpCanCallClient = _tmp_3 != 0;
                    _tmpPermissions.setCanCallClient(_tmpCanCallClient);
                    final boolean _tmpCanNotDeclineJobs;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionsCanNotDeclineJobs);
                    _tmpCanNotDeclineJobs = _tmp_4 != 0;
                    _tmpPermissions.setCanNotDeclineJobs(_tmpCanNotDeclineJobs);
                    final boolean _tmpCanTakeOndemandJobs;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfPermissionsCanTakeOndemandJobs);
                    _tmpCanTakeOndemandJobs = _tmp_5 != 0;
                    _tmpPermissions.setCanTakeOndemandJobs(_tmpCanTakeOndemandJobs);
                    final boolean _tmpHasToSendSummaryOnCheckout;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfPermissionsHasToSendSummaryOnCheckout);
                    _tmpHasToSendSummaryOnCheckout = _tmp_6 != 0;
                    _tmpPermissions.setHasToSendSummaryOnCheckout(_tmpHasToSendSummaryOnCheckout);
                    final boolean _tmpDoNotTrackLocation;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfPermissionsDoNotTrackLocation);
                    _tmpDoNotTrackLocation = _tmp_7 != 0;
                    _tmpPermissions.setDoNotTrackLocation(_tmpDoNotTrackLocation);
                    final boolean _tmpDoNotTrackGeofence;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfPermissionsDoNotTrackGeofence);
                    _tmpDoNotTrackGeofence = _tmp_8 != 0;
                    _tmpPermissions.setDoNotTrackGeofence(_tmpDoNotTrackGeofence);
                    final boolean _tmpCanSetAvailability;
                    final int _tmp_9;
                    _tmp_9 = _cursor.getInt(_cursorIndexOfPermissionsCanSetAvailability);
                    _tmpCanSetAvailability = _tmp_9 != 0;
                    _tmpPermissions.setCanSetAvailability(_tmpCanSetAvailability);
                    final boolean _tmpCanViewTaskManager;
                    final int _tmp_10;
                    _tmp_10 = _cursor.getInt(_cursorIndexOfPermissionsCanViewTaskManager);
                    _tmpCanViewTaskManager = _tmp_10 != 0;
                    _tmpPermissions.setCanViewTaskManager(_tmpCanViewTaskManager);
                    final boolean _tmpCanVideoCall;
                    final int _tmp_11;
                    _tmp_11 = _cursor.getInt(_cursorIndexOfPermissionsCanVideoCall);
                    _tmpCanVideoCall = _tmp_11 != 0;
                    _tmpPermissions.setCanVideoCall(_tmpCanVideoCall);
                }
                final FOSProfileAvatar _tmpAvatar;
                // Null only when both avatar columns are NULL. One present part is enough to build
                // the avatar.
                if (_cursor.isNull(_cursorIndexOfAvatarToken) && _cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = new FOSProfileAvatar();
                    final String _tmpToken;
                    if (_cursor.isNull(_cursorIndexOfAvatarToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _cursor.getString(_cursorIndexOfAvatarToken);
                    }
                    _tmpAvatar.setToken(_tmpToken);
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                    }
                    _tmpAvatar.setUrl(_tmpUrl);
                }
                final FOSProfileEditRequestStatus _tmpProfileEditRequestStatus;
                // Null only when all four status columns are NULL. Otherwise each part is read as
                // nullable.
                if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusType) && _cursor.isNull(_cursorIndexOfProfileEditRequestStatusUpdatedAt) && _cursor.isNull(_cursorIndexOfProfileEditRequestStatusMessage) && _cursor.isNull(_cursorIndexOfProfileEditRequestStatusSeen)) {
                    _tmpProfileEditRequestStatus = null;
                } else {
                    final Integer _tmp_12;
                    if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusType)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _cursor.getInt(_cursorIndexOfProfileEditRequestStatusType);
                    }
                    // Uses the same converter as the write paths, so a type stored by insert or
                    // update decodes back to the same type.
                    final FOSProfileEditRequestStatus.Type _tmpType = editRequestStatusTypeConverter.intToProfileEditRequestStatusType(_tmp_12);
                    final Long _tmpUpdatedAt;
                    if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusUpdatedAt)) {
                        _tmpUpdatedAt = null;
                    } else {
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfProfileEditRequestStatusUpdatedAt);
                    }
                    final String _tmpMessage;
                    if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusMessage)) {
                        _tmpMessage = null;
                    } else {
                        _tmpMessage = _cursor.getString(_cursorIndexOfProfileEditRequestStatusMessage);
                    }
                    final Boolean _tmpSeen;
                    final Integer _tmp_13;
                    if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusSeen)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _cursor.getInt(_cursorIndexOfProfileEditRequestStatusSeen);
                    }
                    if (_tmp_13 == null) {
                        _tmpSeen = null;
                    } else {
                        _tmpSeen = _tmp_13 != 0;
                    }
                    _tmpProfileEditRequestStatus = new FOSProfileEditRequestStatus(_tmpType, _tmpUpdatedAt, _tmpMessage, _tmpSeen);
                }
                // Copies each scalar exactly as getAll does for every row. A change to one
                // column's mapping must be made here, in getAll and in entityFromCursor to keep
                // all three in step.
                _result = new FOSProfile();
                _result.isSend = _tmpIsSend;
                _result.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                _result.setUsername(_tmpUsername);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _result.setCountryCode(_tmpCountryCode);
                final Double _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
                }
                _result.setRating(_tmpRating);
                final String _tmpLanguageCode;
                if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                    _tmpLanguageCode = null;
                } else {
                    _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                }
                _result.setLanguageCode(_tmpLanguageCode);
                final Long _tmpBirthdate;
                if (_cursor.isNull(_cursorIndexOfBirthdate)) {
                    _tmpBirthdate = null;
                } else {
                    _tmpBirthdate = _cursor.getLong(_cursorIndexOfBirthdate);
                }
                _result.setBirthdate(_tmpBirthdate);
                final String _tmpGender;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getString(_cursorIndexOfGender);
                }
                _result.setGender(_tmpGender);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _result.setAddress(_tmpAddress);
                final String _tmpPostcode;
                if (_cursor.isNull(_cursorIndexOfPostcode)) {
                    _tmpPostcode = null;
                } else {
                    _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                }
                _result.setPostcode(_tmpPostcode);
                final String _tmpTeam;
                if (_cursor.isNull(_cursorIndexOfTeam)) {
                    _tmpTeam = null;
                } else {
                    _tmpTeam = _cursor.getString(_cursorIndexOfTeam);
                }
                _result.setTeam(_tmpTeam);
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                _result.setCreatedAt(_tmpCreatedAt);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _result.setPhone(_tmpPhone);
                final Boolean _tmpIsAvailableForOnDemandJobs;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfAvailableForOnDemandJobs)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfAvailableForOnDemandJobs);
                }
                if (_tmp_14 == null) {
                    _tmpIsAvailableForOnDemandJobs = null;
                } else {
                    _tmpIsAvailableForOnDemandJobs = _tmp_14 != 0;
                }
                _result.setAvailableForOnDemandJobs(_tmpIsAvailableForOnDemandJobs);
                final String _tmpBio;
                if (_cursor.isNull(_cursorIndexOfBio)) {
                    _tmpBio = null;
                } else {
                    _tmpBio = _cursor.getString(_cursorIndexOfBio);
                }
                _result.setBio(_tmpBio);
                final String _tmpFrame;
                if (_cursor.isNull(_cursorIndexOfFrame)) {
                    _tmpFrame = null;
                } else {
                    _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
                }
                // The frame is decoded through the shared converter, as in getAll.
                _result.setFrame(profileFrameConverter.stringToProfileFrame(_tmpFrame));
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final Integer _tmpSort;
                if (_cursor.isNull(_cursorIndexOfSort)) {
                    _tmpSort = null;
                } else {
                    _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                }
                _result.setSort(_tmpSort);
                final long _tmpLocalId;
                _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                _result.setLocalId(_tmpLocalId);
                _result.setPermissions(_tmpPermissions);
                _result.setAvatar(_tmpAvatar);
                _result.setProfileEditRequestStatus(_tmpProfileEditRequestStatus);
            } else {
                // An empty result gives null, not an empty profile, so callers must check before
                // use.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and releases the pooled query even when a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Runs a query built by the caller and maps only its first row through entityFromCursor,
    // returning null when no row comes back. The mapper tolerates missing columns, so the query
    // may select any subset of Profiles columns, as long as the selected names match those read
    // there.
    @Override
    public FOSProfile executeRawQueryOneRow(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        // The caller owns the query object, so only the cursor is closed here and nothing is
        // released back to Room's pool.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // moveToFirst positions the cursor before mapping. entityFromCursor reads the current
            // row and does not move the cursor.
            return _cursor.moveToFirst() ? entityFromCursor(_cursor) : null;
        } finally {
            _cursor.close();
        }
    }

    // Maps every row of a query built by the caller into a list, which is empty when nothing
    // matches. entityFromCursor repeats its column lookups for each row, so the work grows with
    // rows times columns.
    @Override
    public List<FOSProfile> executeRawQueryManyRow(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // Sized from the cursor's row count, so the list holds exactly one slot per returned
            // row.
            final List<FOSProfile> resultList = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each call maps the row the cursor currently points at, which the loop has just
                // advanced to.
                resultList.add(entityFromCursor(_cursor));
            }
            return resultList;
        } finally {
            _cursor.close();
        }
    }

    // Reports no converters for Room to supply, because this class creates its own converter
    // instances as fields.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Maps the cursor's current row without moving it. Columns are found with getColumnIndex,
    // which gives -1 for a name the cursor lacks, and every read is skipped for -1. A query
    // selecting only some columns therefore still works, and fields it does not select keep a new
    // profile's starting values. Example: SELECT username, id FROM Profiles gives profiles with
    // only username and id set and null permissions, avatar and status.
    private FOSProfile entityFromCursor(final Cursor _cursor) {
        FOSProfile _item;
        // getColumnIndex, not the throwing form used by the fixed queries, so a column missing
        // from a raw query is tolerated.
        final int _cursorIndexOfIsSend = _cursor.getColumnIndex("is_send");
        final int _cursorIndexOfDoNotSaveInDatabase = _cursor.
                getColumnIndex("doNotSaveInDatabase");
        final int _cursorIndexOfUsername = _cursor.getColumnIndex("username");
        final int _cursorIndexOfName = _cursor.getColumnIndex("name");
        final int _cursorIndexOfCountryCode = _cursor.getColumnIndex("country_code");
        final int _cursorIndexOfRating = _cursor.getColumnIndex("rating");
        final int _cursorIndexOfLanguageCode = _cursor.getColumnIndex("language_code");
        final int _cursorIndexOfBirthdate = _cursor.getColumnIndex("birthdate");
        final int _cursorIndexOfGender = _cursor.getColumnIndex("gender");
        final int _cursorIndexOfAddress = _cursor.getColumnIndex("address");
        final int _cursorIndexOfPostcode = _cursor.getColumnIndex("postcode");
        final int _cursorIndexOfTeam = _cursor.getColumnIndex("team");
        final int _cursorIndexOfCreatedAt = _cursor.getColumnIndex("created_at");
        final int _cursorIndexOfPhone = _cursor.getColumnIndex("phone");
        final int _cursorIndexOfAvailableForOnDemandJobs = _cursor.
                getColumnIndex("available_for_ondemand_jobs");
        final int _cursorIndexOfBio = _cursor.getColumnIndex("bio");
        final int _cursorIndexOfFrame = _cursor.getColumnIndex("frame");
        final int _cursorIndexOfId = _cursor.getColumnIndex("id");
        final int _cursorIndexOfSort = _cursor.getColumnIndex("sort");
        final int _cursorIndexOfLocalId = _cursor.getColumnIndex("local_id");
        final int _cursorIndexOfPermissionsCanMessageClient = _cursor.
                getColumnIndex("permissions_canMessageClient");
        final int _cursorIndexOfPermissionsCanCallClient = _cursor.
                getColumnIndex("permissions_canCallClient");
        final int _cursorIndexOfPermissionsCanNotDeclineJobs = _cursor.
                getColumnIndex("permissions_canNotDeclineJobs");
        final int _cursorIndexOfPermissionsCanTakeOndemandJobs = _cursor.
                getColumnIndex("permissions_canTakeOndemandJobs");
        final int _cursorIndexOfPermissionsHasToSendSummaryOnCheckout = _cursor.
                getColumnIndex("permissions_hasToSendSummaryOnCheckout");
        final int _cursorIndexOfPermissionsDoNotTrackLocation = _cursor.
                getColumnIndex("permissions_doNotTrackLocation");
        final int _cursorIndexOfPermissionsDoNotTrackGeofence = _cursor.
                getColumnIndex("permissions_doNotTrackGeofence");
        final int _cursorIndexOfPermissionsCanSetAvailability = _cursor.
                getColumnIndex("permissions_canSetAvailability");
        final int _cursorIndexOfPermissionsCanViewTaskManager = _cursor.
                getColumnIndex("permissions_canViewTaskManager");
        final int _cursorIndexOfPermissionsCanVideoCall = _cursor.
                getColumnIndex("permissions_canVideoCall");
        final int _cursorIndexOfAvatarToken = _cursor.getColumnIndex("avatar_token");
        final int _cursorIndexOfAvatarUrl = _cursor.getColumnIndex("avatar_url");
        final int _cursorIndexOfProfileEditRequestStatusType = _cursor.
                getColumnIndex("edit_request_status_type");
        final int _cursorIndexOfProfileEditRequestStatusUpdatedAt =
                _cursor.getColumnIndex("edit_request_status_updatedAt");
        final int _cursorIndexOfProfileEditRequestStatusMessage = _cursor.
                getColumnIndex("edit_request_status_message");
        final int _cursorIndexOfProfileEditRequestStatusSeen = _cursor.
                getColumnIndex("edit_request_status_seen");

        // A column counts as empty when it is absent from the cursor or holds NULL. Example: a
        // query selecting only permissions_canCallClient with value 1 builds permissions with that
        // flag true and the other nine left as a new permission object starts.
        final FOSProfilePermission _tmpPermissions;
        // Permissions are only built when at least one of their columns is present and not null
        if (!((_cursorIndexOfPermissionsCanMessageClient == -1 || _cursor.isNull(_cursorIndexOfPermissionsCanMessageClient)) && (_cursorIndexOfPermissionsCanCallClient == -1 || _cursor.isNull(_cursorIndexOfPermissionsCanCallClient)) && (_cursorIndexOfPermissionsCanNotDeclineJobs == -1 || _cursor.isNull(_cursorIndexOfPermissionsCanNotDeclineJobs)) && (_cursorIndexOfPermissionsCanTakeOndemandJobs == -1 || _cursor.isNull(_cursorIndexOfPermissionsCanTakeOndemandJobs)) && (_cursorIndexOfPermissionsHasToSendSummaryOnCheckout == -1 || _cursor.isNull(_cursorIndexOfPermissionsHasToSendSummaryOnCheckout)) && (_cursorIndexOfPermissionsDoNotTrackLocation == -1 || _cursor.isNull(_cursorIndexOfPermissionsDoNotTrackLocation)) && (_cursorIndexOfPermissionsDoNotTrackGeofence == -1 || _cursor.isNull(_cursorIndexOfPermissionsDoNotTrackGeofence)) && (_cursorIndexOfPermissionsCanSetAvailability == -1 || _cursor.isNull(_cursorIndexOfPermissionsCanSetAvailability)) && (_cursorIndexOfPermissionsCanViewTaskManager == -1 || _cursor.isNull(_cursorIndexOfPermissionsCanViewTaskManager)) && (_cursorIndexOfPermissionsCanVideoCall == -1 || _cursor.isNull(_cursorIndexOfPermissionsCanVideoCall)))) {
            _tmpPermissions = new FOSProfilePermission();
            // Each flag is set only when its column exists in the cursor, so flags the query did
            // not select keep the permission object's initial values.
            if (_cursorIndexOfPermissionsCanMessageClient != -1) {
                final boolean _tmpCanMessageClient;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPermissionsCanMessageClient);
                _tmpCanMessageClient = _tmp != 0;
                _tmpPermissions.setCanMessageClient(_tmpCanMessageClient);
            }
            if (_cursorIndexOfPermissionsCanCallClient != -1) {
                final boolean _tmpCanCallClient;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPermissionsCanCallClient);
                _tmpCanCallClient = _tmp_1 != 0;
                _tmpPermissions.setCanCallClient(_tmpCanCallClient);
            }
            if (_cursorIndexOfPermissionsCanNotDeclineJobs != -1) {
                final boolean _tmpCanNotDeclineJobs;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPermissionsCanNotDeclineJobs);
                _tmpCanNotDeclineJobs = _tmp_2 != 0;
                _tmpPermissions.setCanNotDeclineJobs(_tmpCanNotDeclineJobs);
            }
            if (_cursorIndexOfPermissionsCanTakeOndemandJobs != -1) {
                final boolean _tmpCanTakeOndemandJobs;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfPermissionsCanTakeOndemandJobs);
                _tmpCanTakeOndemandJobs = _tmp_3 != 0;
                _tmpPermissions.setCanTakeOndemandJobs(_tmpCanTakeOndemandJobs);
            }
            if (_cursorIndexOfPermissionsHasToSendSummaryOnCheckout != -1) {
                final boolean _tmpHasToSendSummaryOnCheckout;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionsHasToSendSummaryOnCheckout);
                _tmpHasToSendSummaryOnCheckout = _tmp_4 != 0;
                _tmpPermissions.setHasToSendSummaryOnCheckout(_tmpHasToSendSummaryOnCheckout);
            }
            if (_cursorIndexOfPermissionsDoNotTrackLocation != -1) {
                final boolean _tmpDoNotTrackLocation;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPermissionsDoNotTrackLocation);
                _tmpDoNotTrackLocation = _tmp_5 != 0;
                _tmpPermissions.setDoNotTrackLocation(_tmpDoNotTrackLocation);
            }
            if (_cursorIndexOfPermissionsDoNotTrackGeofence != -1) {
                final boolean _tmpDoNotTrackGeofence;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPermissionsDoNotTrackGeofence);
                _tmpDoNotTrackGeofence = _tmp_6 != 0;
                _tmpPermissions.setDoNotTrackGeofence(_tmpDoNotTrackGeofence);
            }
            if (_cursorIndexOfPermissionsCanSetAvailability != -1) {
                final boolean _tmpCanSetAvailability;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfPermissionsCanSetAvailability);
                _tmpCanSetAvailability = _tmp_7 != 0;
                _tmpPermissions.setCanSetAvailability(_tmpCanSetAvailability);
            }
            if (_cursorIndexOfPermissionsCanViewTaskManager != -1) {
                final boolean _tmpCanViewTaskManager;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfPermissionsCanViewTaskManager);
                _tmpCanViewTaskManager = _tmp_8 != 0;
                _tmpPermissions.setCanViewTaskManager(_tmpCanViewTaskManager);
            }
            if (_cursorIndexOfPermissionsCanVideoCall != -1) {
                final boolean _tmpCanVideoCall;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfPermissionsCanVideoCall);
                _tmpCanVideoCall = _tmp_9 != 0;
                _tmpPermissions.setCanVideoCall(_tmpCanVideoCall);
            }
        } else {
            _tmpPermissions = null;
        }
        final FOSProfileAvatar _tmpAvatar;
        // The avatar is null only when both columns are absent or NULL. Example: avatar_url set
        // and avatar_token not selected gives an avatar with the url set and the token at the new
        // avatar's initial value.
        if (((_cursorIndexOfAvatarToken == -1 || _cursor.isNull(_cursorIndexOfAvatarToken)) && (_cursorIndexOfAvatarUrl == -1 || _cursor.isNull(_cursorIndexOfAvatarUrl)))) {
            _tmpAvatar = null;
        } else {
            _tmpAvatar = new FOSProfileAvatar();
            // When a column is present, even a NULL value is copied as null. When it is absent,
            // the setter is skipped entirely.
            if (_cursorIndexOfAvatarToken != -1) {
                final String _tmpToken;
                if (_cursor.isNull(_cursorIndexOfAvatarToken)) {
                    _tmpToken = null;
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfAvatarToken);
                }
                _tmpAvatar.setToken(_tmpToken);
            }
            if (_cursorIndexOfAvatarUrl != -1) {
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                _tmpAvatar.setUrl(_tmpUrl);
            }
        }
        final FOSProfileEditRequestStatus _tmpProfileEditRequestStatus;
        // All four status columns absent or NULL means no status. Otherwise, every part missing
        // from the cursor is passed to the constructor as null.
        if (((_cursorIndexOfProfileEditRequestStatusType == -1 || _cursor.isNull(_cursorIndexOfProfileEditRequestStatusType)) && (_cursorIndexOfProfileEditRequestStatusUpdatedAt == -1 || _cursor.isNull(_cursorIndexOfProfileEditRequestStatusUpdatedAt)) && (_cursorIndexOfProfileEditRequestStatusMessage == -1 || _cursor.isNull(_cursorIndexOfProfileEditRequestStatusMessage)) && (_cursorIndexOfProfileEditRequestStatusSeen == -1 || _cursor.isNull(_cursorIndexOfProfileEditRequestStatusSeen)))) {
            _tmpProfileEditRequestStatus = null;
        } else {
            final FOSProfileEditRequestStatus.Type _tmpType;
            // An absent type column skips the converter and uses null. A present NULL column still
            // goes through the converter with a null Integer, so the two cases can differ.
            if (_cursorIndexOfProfileEditRequestStatusType == -1) {
                _tmpType = null;
            } else {
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusType)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfProfileEditRequestStatusType);
                }
                _tmpType = editRequestStatusTypeConverter.intToProfileEditRequestStatusType(_tmp_10);
            }
            final Long _tmpUpdatedAt;
            // Updated time is a nullable Long. Absent and NULL both give null, so the constructor
            // cannot tell them apart.
            if (_cursorIndexOfProfileEditRequestStatusUpdatedAt == -1) {
                _tmpUpdatedAt = null;
            } else {
                if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfProfileEditRequestStatusUpdatedAt);
                }
            }
            final String _tmpMessage;
            if (_cursorIndexOfProfileEditRequestStatusMessage == -1) {
                _tmpMessage = null;
            } else {
                if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfProfileEditRequestStatusMessage);
                }
            }
            final Boolean _tmpSeen;
            // Seen is read three-state when present. When the column is absent it becomes null,
            // the same as a stored NULL.
            if (_cursorIndexOfProfileEditRequestStatusSeen != -1) {
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfProfileEditRequestStatusSeen)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getInt(_cursorIndexOfProfileEditRequestStatusSeen);
                }
                if (_tmp_11 == null) {
                    _tmpSeen = null;
                } else {
                    _tmpSeen = _tmp_11 != 0;
                }
            } else {
                _tmpSeen = null;
            }
            // The four parts, each possibly null, go straight into the constructor. Unlike the
            // profile's scalars, no default survives.
            _tmpProfileEditRequestStatus = new FOSProfileEditRequestStatus(_tmpType, _tmpUpdatedAt, _tmpMessage, _tmpSeen);
        }
        // Created after the nested parts. From here on, each scalar field is set only when its
        // column is present; otherwise the new profile's own initial value stays.
        _item = new FOSProfile();
        // isSend and doNotSaveInDatabase are public fields and are set directly, as in the fixed
        // queries.
        if (_cursorIndexOfIsSend != -1) {
            final boolean _tmpIsSend;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsSend);
            _tmpIsSend = _tmp_12 != 0;
            _item.isSend = _tmpIsSend;
        }
        if (_cursorIndexOfDoNotSaveInDatabase != -1) {
            final boolean _tmpDoNotSaveInDatabase;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfDoNotSaveInDatabase);
            _tmpDoNotSaveInDatabase = _tmp_13 != 0;
            _item.doNotSaveInDatabase = _tmpDoNotSaveInDatabase;
        }
        if (_cursorIndexOfUsername != -1) {
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
                _tmpUsername = null;
            } else {
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _item.setUsername(_tmpUsername);
        }
        if (_cursorIndexOfName != -1) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
        }
        if (_cursorIndexOfCountryCode != -1) {
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCountryCode = null;
            } else {
                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item.setCountryCode(_tmpCountryCode);
        }
        if (_cursorIndexOfRating != -1) {
            final Double _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
            } else {
                _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            }
            _item.setRating(_tmpRating);
        }
        if (_cursorIndexOfLanguageCode != -1) {
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
                _tmpLanguageCode = null;
            } else {
                _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            _item.setLanguageCode(_tmpLanguageCode);
        }
        if (_cursorIndexOfBirthdate != -1) {
            final Long _tmpBirthdate;
            if (_cursor.isNull(_cursorIndexOfBirthdate)) {
                _tmpBirthdate = null;
            } else {
                _tmpBirthdate = _cursor.getLong(_cursorIndexOfBirthdate);
            }
            _item.setBirthdate(_tmpBirthdate);
        }
        if (_cursorIndexOfGender != -1) {
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
                _tmpGender = null;
            } else {
                _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            _item.setGender(_tmpGender);
        }
        if (_cursorIndexOfAddress != -1) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
            } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
        }
        if (_cursorIndexOfPostcode != -1) {
            final String _tmpPostcode;
            if (_cursor.isNull(_cursorIndexOfPostcode)) {
                _tmpPostcode = null;
            } else {
                _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            }
            _item.setPostcode(_tmpPostcode);
        }
        if (_cursorIndexOfTeam != -1) {
            final String _tmpTeam;
            if (_cursor.isNull(_cursorIndexOfTeam)) {
                _tmpTeam = null;
            } else {
                _tmpTeam = _cursor.getString(_cursorIndexOfTeam);
            }
            _item.setTeam(_tmpTeam);
        }
        // Read into a primitive long without an isNull check when the column is present. If it is
        // absent, the profile keeps its initial created time.
        if (_cursorIndexOfCreatedAt != -1) {
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
        }
        if (_cursorIndexOfPhone != -1) {
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
            } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
        }
        if (_cursorIndexOfAvailableForOnDemandJobs != -1) {
            final Boolean _tmpIsAvailableForOnDemandJobs;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfAvailableForOnDemandJobs)) {
                _tmp_14 = null;
            } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfAvailableForOnDemandJobs);
            }
            if (_tmp_14 == null) {
                _tmpIsAvailableForOnDemandJobs = null;
            } else {
                _tmpIsAvailableForOnDemandJobs = _tmp_14 != 0;
            }
            _item.setAvailableForOnDemandJobs(_tmpIsAvailableForOnDemandJobs);
        }
        if (_cursorIndexOfBio != -1) {
            final String _tmpBio;
            if (_cursor.isNull(_cursorIndexOfBio)) {
                _tmpBio = null;
            } else {
                _tmpBio = _cursor.getString(_cursorIndexOfBio);
            }
            _item.setBio(_tmpBio);
        }
        // The converter runs only when the frame column is present. An absent column never calls
        // stringToProfileFrame, so the frame keeps its initial value.
        if (_cursorIndexOfFrame != -1) {
            final String _tmpFrame;
            if (_cursor.isNull(_cursorIndexOfFrame)) {
                _tmpFrame = null;
            } else {
                _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
            }
            _item.setFrame(profileFrameConverter.stringToProfileFrame(_tmpFrame));
        }
        // Read as an int when present. A raw query without id leaves the profile's initial id,
        // which deleteAllWithoutId would then compare against if that value were passed to it.
        if (_cursorIndexOfId != -1) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
        }
        if (_cursorIndexOfSort != -1) {
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
                _tmpSort = null;
            } else {
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            _item.setSort(_tmpSort);
        }
        // Without local_id in the query, the profile keeps its initial local id. Passing that
        // profile to delete or update would then target that value rather than the row it came
        // from.
        if (_cursorIndexOfLocalId != -1) {
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            _item.setLocalId(_tmpLocalId);
        }
        // The nested objects are always set, possibly to null, even when the query selected none
        // of their columns.
        _item.setPermissions(_tmpPermissions);
        _item.setAvatar(_tmpAvatar);
        _item.setProfileEditRequestStatus(_tmpProfileEditRequestStatus);
        // The returned profile is new on every call, and nothing from the cursor is kept after it
        // returns.
        return _item;
    }
}
