package targeting;

/**
 * Try-with-resources scope that times its block as a ProfileNode under the enclosing scope.
 */
final class LogScope implements AutoCloseable {
  LogScope(String name) {
    ProfileNode.enter(name);
  }

  @Override
  public void close() {
    // Each exit must pair with the enter in the constructor, so use this only in
    // try-with-resources.
    ProfileNode.exit();
  }
}
