// Stand-in for a library interface that the app's merged DelegatingCallback declares under this name (no served
// artifact has it); nothing calls through it.
package message;

public interface MessageSource {}
