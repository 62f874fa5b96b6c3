/*
 * Stand-in for the Lorvevel chip SDK (com.lorvevel, not served): how a RACE command packet ended.
 */
package com.lorvevel.libbase.RaceCommand.packet;

public enum PacketStatusEnum {
    Success,
    Error
}
