// Stand-in for Glide's request factory as the app's shrunk build names it (Glide is not served).
package factory;

public interface ContextFactory {}
