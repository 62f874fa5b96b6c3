/*
 * Holds one snapshot of device settings and status as plain fields: on/off flags, mode and level
 * values, per-side battery levels, a firmware version string and one function code per gesture for
 * each side. It does no validation or conversion; every setter stores its argument as given and
 * every getter returns the stored value.
 */
package com.obririx.nuarl.bean;

public class DevInfoBean {

    /**
     * Flags marked 0 off 1 on are ints, not booleans, so a value outside 0 and 1 is stored
     * unchanged.
     */
    private int gameMode;// 0 off 1 on
    private int ancMode;// 0 off 1 on
    private int ancType;
    private int ambientType;
    /**
     * ANC and ambient levels are separate ints with no link to ancMode or ambientType; changing
     * one never updates the other.
     */
    private int ancLevel;
    private int ambientLevel;
    private int voiceProm; //0 off 1 on
    private int autoPowerOn; //0 off 1 on
    /**
     * Volume level as an int with no bounds; it reads 0 until set.
     */
    private int volLevel;
    /**
     * Battery levels are floats with no range check; both read 0 until set.
     */
    private float leftBattery;
    private float rightBattery;
    private int multipoint; //0 off 1 on
    /**
     * Starts at -1 from the constructor, unlike the other int fields, so -1 means setMasterEar has
     * not been called, unless a caller stored -1 itself.
     */
    private int masterEar;
    /**
     * Holds the custom-key switch; each of the ten gesture fields that follow stores a function
     * code for one gesture on one side and starts at 0.
     */
    private int customKeySwitch;
    /**
     * Left and right values are independent; setting one side never touches the other.
     */
    private int leftSingleClick;
    private int rightSingleClick;
    private int leftDoubleClick;
    private int rightDoubleClick;
    private int leftTripleClick;
    private int rightTripleClick;
    private int leftLongClick;
    private int rightLongClick;
    private int leftSpecialLongClick;
    private int rightSpecialLongClick;
    private int leAudio; //0 关 1 开
    private int spatial; //0 关 1 开
    /**
     * Unlike the int flags, this one is a boolean, read with isLdac and false until set.
     */
    private boolean ldac;

    /**
     * Starts as an empty string, so getFwVersion returns non-null until a caller passes null to
     * setFwVersion.
     */
    private String fwVersion = "";

    public DevInfoBean() {
        // Only masterEar gets a non-zero start; the three zero assignments repeat the default Java
        // gives int fields.
        masterEar = -1;
        ancType = 0;
        ambientType = 0;
        customKeySwitch = 0;
    }

    public float getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(float leftBattery) {
        this.leftBattery = leftBattery;
    }

    public float getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(float rightBattery) {
        this.rightBattery = rightBattery;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public int getGameMode() {
        return gameMode;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    public int getAncMode() {
        return ancMode;
    }

    public void setAncMode(int ancMode) {
        this.ancMode = ancMode;
    }

    public int getVoiceProm() {
        return voiceProm;
    }

    public void setVoiceProm(int voiceProm) {
        this.voiceProm = voiceProm;
    }

    public int getMultipoint() {
        return multipoint;
    }

    public void setMultipoint(int multipoint) {
        this.multipoint = multipoint;
    }

    public int getMasterEar() {
        return masterEar;
    }

    public void setMasterEar(int masterEar) {
        this.masterEar = masterEar;
    }

    public int getAncType() {
        return ancType;
    }

    public void setAncType(int ancType) {
        this.ancType = ancType;
    }

    public int getAmbientType() {
        return ambientType;
    }

    public void setAmbientType(int ambientType) {
        this.ambientType = ambientType;
    }

    public int getAncLevel() {
        return ancLevel;
    }

    public void setAncLevel(int ancLevel) {
        this.ancLevel = ancLevel;
    }

    public int getAmbientLevel() {
        return ambientLevel;
    }

    public void setAmbientLevel(int ambientLevel) {
        this.ambientLevel = ambientLevel;
    }

    public int getCustomKeySwitch() {
        return customKeySwitch;
    }

    public void setCustomKeySwitch(int customKeySwitch) {
        this.customKeySwitch = customKeySwitch;
    }

    public int getLeftSingleClick() {
        return leftSingleClick;
    }

    public void setLeftSingleClick(int leftSingleClick) {
        this.leftSingleClick = leftSingleClick;
    }

    public int getRightSingleClick() {
        return rightSingleClick;
    }

    public void setRightSingleClick(int rightSingleClick) {
        this.rightSingleClick = rightSingleClick;
    }

    public int getLeftDoubleClick() {
        return leftDoubleClick;
    }

    public void setLeftDoubleClick(int leftDoubleClick) {
        this.leftDoubleClick = leftDoubleClick;
    }

    public int getRightDoubleClick() {
        return rightDoubleClick;
    }

    public void setRightDoubleClick(int rightDoubleClick) {
        this.rightDoubleClick = rightDoubleClick;
    }

    public int getLeftTripleClick() {
        return leftTripleClick;
    }

    public void setLeftTripleClick(int leftTripleClick) {
        this.leftTripleClick = leftTripleClick;
    }

    public int getRightTripleClick() {
        return rightTripleClick;
    }

    public void setRightTripleClick(int rightTripleClick) {
        this.rightTripleClick = rightTripleClick;
    }

    public int getLeftLongClick() {
        return leftLongClick;
    }

    public void setLeftLongClick(int leftLongClick) {
        this.leftLongClick = leftLongClick;
    }

    public int getRightLongClick() {
        return rightLongClick;
    }

    public void setRightLongClick(int rightLongClick) {
        this.rightLongClick = rightLongClick;
    }

    public int getLeftSpecialLongClick() {
        return leftSpecialLongClick;
    }

    public void setLeftSpecialLongClick(int leftSpecialLongClick) {
        this.leftSpecialLongClick = leftSpecialLongClick;
    }

    public int getRightSpecialLongClick() {
        return rightSpecialLongClick;
    }

    public void setRightSpecialLongClick(int rightSpecialLongClick) {
        this.rightSpecialLongClick = rightSpecialLongClick;
    }

    public int getVolLevel() {
        return volLevel;
    }

    public void setVolLevel(int volLevel) {
        this.volLevel = volLevel;
    }

    public int getLeAudio() {
        return leAudio;
    }

    public void setLeAudio(int leAudio) {
        this.leAudio = leAudio;
    }

    public boolean isLdac() {
        return ldac;
    }

    public void setLdac(boolean ldac) {
        this.ldac = ldac;
    }

    public int getSpatial() {
        return spatial;
    }

    public void setSpatial(int spatial) {
        this.spatial = spatial;
    }

    public int getAutoPowerOn() {
        return autoPowerOn;
    }

    public void setAutoPowerOn(int autoPowerOn) {
        this.autoPowerOn = autoPowerOn;
    }
}
