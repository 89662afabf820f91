package app.manager;

/**
 * Told once, when the first full-screen ad has loaded.
 */
public interface ReporterType {

    void report();
}
