package com.privetra.money.pay.entity;

/**
 * The stored per-day usage counters (the trial record); T holds the counting.
 */
public class PayData extends T {
    public PayData() {
        super();
    }
}
