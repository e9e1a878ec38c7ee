/*
 * Reads the device's call log and contacts through the ContentResolver. readCallLogs pulls the
 * newest call entries into CallRecord objects. For entries with no cached name it falls back to
 * lookupContactName, which searches phone data rows for an exact number match. readContacts walks
 * every contact and, per contact ID, opens separate cursors for its phone numbers, postal
 * addresses and emails, closing each before opening the next.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

//读取联系人辅助类  
public class ContactReader {

    /**
     * Reads the latest 100 call log entries; returns null when the call log is empty.
     */
    public List<CallRecord> readCallLogs(Context context) {
        // Rows are gathered here, so an exception partway through returns the rows read so far
        // rather than null.
        List<CallRecord> records = new ArrayList<CallRecord>();
        Cursor c = null;
        try {
            ContentResolver cv = context.getContentResolver();
            // The limit clause rides inside the sort-order argument, so rows come newest first and
            // at most 100 are returned.
            c = cv.query(CallLog.Calls.CONTENT_URI, new String[] {
                    CallLog.Calls.DATE, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME
            }, null, null, "" + CallLog.Calls.DATE + " desc limit 100");
            // An empty cursor yields null rather than an empty list, so callers must handle both;
            // the finally block still closes the cursor.
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    // CallRecord is an inner class, so it is built through this ContactReader
                    // instance. Only date, number and name are filled here; duration and type keep
                    // their defaults.
                    CallRecord record = new CallRecord();
                    record.setDate(c.getLong(c.getColumnIndex(CallLog.Calls.DATE)));
                    record.setNumber(c.getString(c.getColumnIndex(CallLog.Calls.NUMBER)));
                    String name = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NAME));
                    // A null cached name costs one extra contact query for that entry;
                    // lookupContactName always returns a non-null name, so every record gets one.
                    if (name == null) {
                        record.setName(lookupContactName(context, record.getNumber()));
                    } else {
                        record.setName(name);
                    }
                    records.add(record);
                } while (c.moveToNext());
            } else {
                return null;
            }
        } catch (Exception e) {
            return records;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return records;
    }

    /**
     * Static; the outer cursor covers all contacts, and each contact adds three more queries, one
     * per data kind.
     */
    public static void readContacts(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        while (c.moveToNext()) {
            String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            String[] projection = new String[] {
                    Contacts._ID, Contacts.DISPLAY_NAME, Phone.NUMBER, Phone.LABEL
            };
            // The contact ID is concatenated into each selection, so every sub-query matches the
            // rows whose CONTACT_ID equals it.
            String contactID = c.getString(c.getColumnIndex(Contacts._ID));
            Cursor phones = resolver.query(Phone.CONTENT_URI, projection, Phone.CONTACT_ID + "=" + contactID, null, null);
            while (phones.moveToNext()) {
                // Columns are read by position, so indices 0 to 3 must follow the projection
                // order; the postal and email loops below rely on the same rule.
                int phoneID = phones.getInt(0);
                String phoneName = phones.getString(1);
                String phoneNumber = phones.getString(2);
                String phoneLabel = phones.getString(3);
            }
            phones.close();

            String[] projection3 = new String[] {
                    StructuredPostal._ID, StructuredPostal.FORMATTED_ADDRESS, StructuredPostal.TYPE,
                    StructuredPostal.LABEL
            };
            Cursor postals = resolver.query(StructuredPostal.CONTENT_URI, projection3, StructuredPostal.CONTACT_ID + "="
                    + contactID, null, null);
            while (postals.moveToNext()) {
                int postalID = postals.getInt(0);
                String postalAddress = postals.getString(1);
                String postalType = postals.getString(2);
                String postalLabel = postals.getString(3);
            }
            postals.close();

            String[] projection2 = new String[] {
                    Email._ID, Email.DATA, Email.TYPE, Email.LABEL
            };
            Cursor emails = resolver.query(Email.CONTENT_URI, projection2, Email.CONTACT_ID + "=" + contactID, null, null);
            while (emails.moveToNext()) {
                int emailID = emails.getInt(0);
                String emailAddress = emails.getString(1);
                String emailType = emails.getString(2);
                String emailLabel = emails.getString(3);
            }
            emails.close();

        }
        c.close();
    }

    /**
     * Returns the display name of the first phone row whose NUMBER equals the given text exactly,
     * so a number stored with spaces or dashes will not match a bare one.
     */
    public String lookupContactName(Context context, String phone) {
        String resultName = "";
        ContentResolver resolver = context.getContentResolver();
        Cursor c = resolver.query(Phone.CONTENT_URI, new String[] {
            Phone.DISPLAY_NAME
        }, Phone.NUMBER + " = ?", new String[] {
            phone
        }, null);
        if (c.moveToFirst()) {
            String name = c.getString(c.getColumnIndex(Phone.DISPLAY_NAME));
            resultName = name;
        }
        c.close();
        // When no row matched, resultName is still the initial literal and is replaced by the
        // fallback name.
        if (resultName == "") {
            resultName = "未知";
        }
        return resultName;
    }

    /**
     * Holds one call entry; date is the call log's epoch-millisecond timestamp.
     */
    public class CallRecord {
        String name;
        Long date;
        Long duration;
        int type;
        String number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getDate() {
            return date;
        }

        public void setDate(Long date) {
            this.date = date;
        }

        public Long getDuration() {
            return duration;
        }

        public void setDuration(Long duration) {
            this.duration = duration;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
