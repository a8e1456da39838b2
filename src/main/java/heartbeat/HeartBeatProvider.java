package heartbeat;

/**
 * A part that takes part in heartbeats; HeartBeatController receives the set of them.
 */
public interface HeartBeatProvider {
}
