// Part of the backend stand-in (see LocalServer): one area of endpoints with its own state.
package server;

public interface Module {
    void register(Routes routes);
}
