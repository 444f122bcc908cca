/*
 * Interns robot names as dense ids counted up from 0; the list turns an id back into its name.
 */
package targeting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interns robot names: a name gets the next id the first time it is looked up.
 */
public final class SimpleNameRegistry implements NameIndex {
    private final String nullName;
    private final Map<String, Integer> ids = new HashMap<>();
    private final List<String> names = new ArrayList<>();

    public SimpleNameRegistry(String nullName) {
        this.nullName = nullName;
    }

    @Override
    public final int idOf(String name) {
        // Null is stored as nullName, so a null name and nullName share one id.
        String key = name == null ? nullName : name;
        Integer id = ids.get(key);
        if (id == null) {
            // The next id is the list size: "A" gets 0, "B" gets 1, and "A" again returns 0.
            id = names.size();
            ids.put(key, id);
            names.add(key);
        }
        return id;
    }

    @Override
    public final String nameOf(int id) {
        // ArrayList.get throws for an id that was never handed out.
        return names.get(id);
    }
}
