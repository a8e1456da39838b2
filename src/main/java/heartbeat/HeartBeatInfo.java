/*
 * Contract for asking which heartbeat is due for a tag; each result carries a fixed integer code
 * from 0 to 3.
 */
package heartbeat;

public interface HeartBeatInfo {
    HeartBeatResult checkHeartBeat(String tag);

    public enum HeartBeatResult {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        private HeartBeatResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }
}
