package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's VertexBufferObjectManager: there is no GL, so it manages nothing. */
public class VertexBufferObjectManager {
}
