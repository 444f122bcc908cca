package targeting;

/**
 * Маркерный интерфейс
 */
public interface Tag {
}
