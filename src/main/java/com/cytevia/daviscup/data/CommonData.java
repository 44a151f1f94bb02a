/*
 * Contract for loading the messages feed and initializing settings from it.
 */
package com.cytevia.daviscup.data;

import com.cytevia.daviscup.xml.common.MsgsXml;

import java.io.IOException;

public interface CommonData {
    boolean isInitialized();
    MsgsXml getMessages() throws IOException;
    void initDataFromFeed() throws IOException;
}
