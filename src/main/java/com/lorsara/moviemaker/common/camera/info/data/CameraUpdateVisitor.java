/*
 * Receives one sampled camera state: position, both rotations, field of view and roll, in that
 * argument order.
 */
package com.lorsara.moviemaker.common.camera.info.data;

@FunctionalInterface
public interface CameraUpdateVisitor {
    void visit(float x, float y, float z, float xRot, float yRot, float fov, float roll);
}
