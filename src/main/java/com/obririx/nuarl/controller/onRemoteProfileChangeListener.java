/*
 * Callbacks fired when a remote profile is added or a property changes.
 */
package com.obririx.nuarl.controller;

import com.telvaza.aspen.ProfileData;

public interface onRemoteProfileChangeListener {

    void onRemoteProfileAdd(ProfileData data);

    void propertyChanged(String eventName, String property);
}
