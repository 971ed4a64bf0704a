package com.raldedor.jiebao.backend;

/**
 * Part of the backend stand-in (see {@link Backend}): one area's endpoints. An implementation
 * registers its paths with {@link Backend#on} and is listed once in {@link Backend#areas()}.
 */
public interface Endpoints {
    void register(Backend backend);
}
