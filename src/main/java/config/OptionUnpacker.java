/*
 * Strategy for copying a capture config's options into a request builder node.
 */
package config;

import camera.CaptureConfig;

import capture.NodeHolder;

/** Copies a use case config's options into a capture request builder. */
public interface OptionUnpacker {
    void unpack(CaptureConfig config, NodeHolder builder);
}
