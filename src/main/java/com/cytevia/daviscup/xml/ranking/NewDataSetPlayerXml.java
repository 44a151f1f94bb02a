/*
 * Collects player rows from a NewDataSet element, turning each Table child into a TablePlayerXml.
 * deserialize steps with next() from the NewDataSet start tag to its end tag.
 * TablePlayerXml.deserialize consumes a Table's content up to its end tag, so the loop resumes
 * after it.
 */
package com.cytevia.daviscup.xml.ranking;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewDataSetPlayerXml {
    public static final String NEW_DATA_SET_TAG = "NewDataSet";
    public static final String TABLE_TAG = "Table";

    public ArrayList<TablePlayerXml> tablePlayerXmls;

    public NewDataSetPlayerXml() {
        tablePlayerXmls = new ArrayList<TablePlayerXml>();
    }

    /**
     * Parse and I/O errors propagate to the caller. If the parser is not on a NewDataSet start
     * tag, an empty result is returned and the parser is not moved.
     */
    public static NewDataSetPlayerXml deserialize(XmlPullParser xpp) throws IOException, XmlPullParserException {
        NewDataSetPlayerXml retval = new NewDataSetPlayerXml();
        int eventType = xpp.getEventType();
        String name = xpp.getName();
        if (eventType == XmlPullParser.START_TAG && NEW_DATA_SET_TAG.compareTo(name) == 0) {
            eventType = xpp.next();
            name = xpp.getName();

            while (eventType != XmlPullParser.END_TAG ||
                    NEW_DATA_SET_TAG.compareTo(name) != 0) {

                if (xpp.getName() == null) {
                    // skip
                    eventType = xpp.next();
                    name = xpp.getName();
                    continue;
                }
                if (eventType == XmlPullParser.START_TAG &&
                        name.equals(TABLE_TAG)) {

                    TablePlayerXml tablePlayerXml = TablePlayerXml.deserialize(xpp);
                    retval.tablePlayerXmls.add(tablePlayerXml);
                }
                eventType = xpp.next();
                name = xpp.getName();
            }
        }
        return retval;
    }
}
