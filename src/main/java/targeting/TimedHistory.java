/*
 * A time-ordered history contract plus binary-search helpers for lists sorted by time.
 */
package targeting;

import java.util.Collections;
import java.util.List;

public interface TimedHistory  {
    
    int size();
    
    void add(Timed entry);
    
    Timed getAt(long time);
    
    void clear();
    
    static int search(List list, long time) {
        return Collections.<Timed>binarySearch(list,
                new TimeStamp(time), Timed::compareTime);
    }

    static int floorIndex(List list, long time) {
        int i = search(list, time);
        if (i >= 0) {
            return i;
        } else {
            // Takes the entry before the insertion point, clamped to 0. Example: times 10, 20, 30
            // with 25 give -3, then index 1.
            i = -i - 2;
            return i < 0 ? 0 : i;
        }
    }

    static int ceilIndex(List list, long time) {
        int i = search(list, time);
        if (i >= 0) {
            return i;
        } else {
            // The insertion point is the first later entry, or the last entry when the time is
            // past the end. With times 10, 20, 30, a time of 25 gives index 2, and 40 also gives
            // 2.
            i = -i - 1;
            if (i == list.size()) --i;
            return i;
        }
    }

    static Timed nearest(List list, long time) {
        return (Timed) list.get(ceilIndex(list, time));
    }
}
