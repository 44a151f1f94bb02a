/*
 * Collects team rows from a NewDataSet element, handing each Table child to
 * TableTeamXml.deserialize and keeping the results in tables in document order.
 */
package com.cytevia.daviscup.xml.ranking;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewDataSetTeamXml {
    public static final String NEW_DATA_SET_TAG = "NewDataSet";
    public static final String TABLE_TAG = "Table";

    public ArrayList<TableTeamXml> tables;

    public NewDataSetTeamXml() {
        tables = new ArrayList<TableTeamXml>();
    }

    /**
     * Starts only from a NewDataSet start tag; otherwise it returns an empty result and leaves the
     * parser untouched. It walks with next() until the matching end tag, and parse and I/O errors
     * reach the caller instead of being caught.
     */
    public static NewDataSetTeamXml deserialize(XmlPullParser xpp) throws IOException, XmlPullParserException {
        NewDataSetTeamXml retval = new NewDataSetTeamXml();
        int eventType = xpp.getEventType();
        String name = xpp.getName();
        if (eventType == XmlPullParser.START_TAG &&
                NEW_DATA_SET_TAG.compareTo(name) == 0) {
            eventType = xpp.next();
            name = xpp.getName();

            while (eventType != XmlPullParser.END_TAG ||
                    NEW_DATA_SET_TAG.compareTo(name) != 0) {

                // Unnamed events, such as whitespace between rows, are passed over.
                if (xpp.getName() == null) {
                    // skip text
                    eventType = xpp.next();
                    name = xpp.getName();
                    continue;
                }
                if (eventType == XmlPullParser.START_TAG &&
                        name.equals(TABLE_TAG)) {

                    TableTeamXml table = TableTeamXml.deserialize(xpp);
                    retval.tables.add(table);
                }
                eventType = xpp.next();
                name = xpp.getName();
            }
        }
        return retval;
    }
}
