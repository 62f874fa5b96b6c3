/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): a named EQ of the EQ profile
 * store. Changes stay in this object until EqualizerProfileService.saveProfile stores them.
 */
package com.telvaza.aspen;

public class EqualizerProfile {
    private final String id;
    private String name;
    private EqualizerConfiguration config;
    private EqualizerPositions positions;

    EqualizerProfile(String id, String name, EqualizerConfiguration config, EqualizerPositions positions) {
        this.id = id;
        this.name = name;
        this.config = config;
        this.positions = positions;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EqualizerConfiguration getConfig() {
        return config;
    }

    public EqualizerPositions getPositions() {
        return positions;
    }

    public void setConfigAndPositions(EqualizerConfiguration config, EqualizerPositions positions) {
        this.config = config;
        this.positions = positions;
    }

    @Override
    public String toString() {
        return "EqualizerProfile(" + id + ", " + name + ")";
    }
}
