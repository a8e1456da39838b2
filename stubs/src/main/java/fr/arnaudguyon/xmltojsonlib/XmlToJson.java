// Stand-in for the XmlToJson library (fr.arnaudguyon.xmltojsonlib, not served by the registry here):
// turns an XML document into JSON. An element becomes an object holding its attributes by name and
// its children by tag; children that repeat a tag become an array; text goes under "content".
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class XmlToJson {
    private static final String CONTENT = "content";

    private final JSONObject mJsonObject;

    private XmlToJson(JSONObject jsonObject) {
        mJsonObject = jsonObject;
    }

    public JSONObject toJson() {
        return mJsonObject;
    }

    @Override
    public String toString() {
        return mJsonObject == null ? null : mJsonObject.toString();
    }

    public static class Builder {
        private final String mXml;

        /**
         * Only this string form exists here; the library's Builder also has options such as
         * forceList and setContentName.
         */
        public Builder(String xml) {
            mXml = xml;
        }

        public XmlToJson build() {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(new StringReader(mXml));
                JSONObject root = new JSONObject();
                int event = parser.getEventType();
                while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                    event = parser.next();
                }
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    root.put(name, readElement(parser));
                }
                return new XmlToJson(root);
            } catch (Exception e) {
                return new XmlToJson(null);
            }
        }

        private static JSONObject readElement(XmlPullParser parser) throws Exception {
            JSONObject element = new JSONObject();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                element.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            int event = parser.next();
            while (event != XmlPullParser.END_TAG) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    put(element, name, readElement(parser));
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                event = parser.next();
            }
            String content = text.toString().trim();
            if (!content.isEmpty()) {
                element.put(CONTENT, content);
            }
            return element;
        }

        private static void put(JSONObject parent, String name, JSONObject child) throws JSONException {
            Object existing = parent.opt(name);
            if (existing == null) {
                parent.put(name, child);
            } else if (existing instanceof JSONArray) {
                ((JSONArray) existing).put(child);
            } else {
                JSONArray array = new JSONArray();
                array.put(existing);
                array.put(child);
                parent.put(name, array);
            }
        }
    }
}
