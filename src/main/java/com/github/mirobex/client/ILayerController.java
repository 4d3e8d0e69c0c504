package com.github.mirobex.client;

/**
 * Moves a guide on from the layer shown.
 */
public interface ILayerController {
    /** Shows the next layer, or ends the guide after the last one. */
    void goNext();
}
