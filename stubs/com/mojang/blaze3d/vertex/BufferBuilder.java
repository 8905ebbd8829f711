// Stand-in for Minecraft's BufferBuilder (stubs/): draws nothing, keeps the vertices of the last batch begun
// (x, y, z after the matrix, then r, g, b, a) and counts the batches ended.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    public final List<float[]> vertices = new ArrayList<>();
    public VertexFormat.Mode mode;
    public int batches;

    public void begin(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        vertices.clear();
    }

    public BufferBuilder vertex(Matrix4f matrix, float x, float y, float z) {
        Vector3f position = matrix.transformPosition(x, y, z, new Vector3f());
        vertices.add(new float[] { position.x, position.y, position.z, 0, 0, 0, 0 });
        return this;
    }

    public BufferBuilder color(int r, int g, int b, int a) {
        float[] vertex = vertices.get(vertices.size() - 1);
        vertex[3] = r;
        vertex[4] = g;
        vertex[5] = b;
        vertex[6] = a;
        return this;
    }

    public void endVertex() {
    }

    void end() {
        batches++;
    }
}
