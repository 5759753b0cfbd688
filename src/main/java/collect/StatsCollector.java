package collect;

// A running collection of core samples that can be closed.
public interface StatsCollector {
}
