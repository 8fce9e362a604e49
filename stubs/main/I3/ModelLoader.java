// Stand-in for Glide's ModelLoader (Glide is not served).
package I3;

public interface ModelLoader {}
