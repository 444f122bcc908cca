package targeting;

/**
 * Gives each robot name a small id and back.
 */
public interface NameIndex {
    int idOf(String name);

    /**
     * The inverse of idOf for the ids it has handed out.
     */
    String nameOf(int id);
}
