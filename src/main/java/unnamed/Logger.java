/*
 * One-method logging sink; LOGGER holds a shared DefaultLogger instance.
 */
package unnamed;

public interface Logger {

  Logger LOGGER = new DefaultLogger();

  void log(String message);
}
