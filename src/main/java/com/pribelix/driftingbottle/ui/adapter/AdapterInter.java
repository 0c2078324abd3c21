package com.pribelix.driftingbottle.ui.adapter;

/**
 * Receives the adapter position of each row as it is bound.
 */
public interface AdapterInter {
    void setPosition(int position);
}
