package com.privetra.core;

/** A node of the pending-post queue (NoSubscriberEvent kind 24): the event, its subscriber and the next node. */
public class QueueNode {
  public Object event;
  public Object subscriber;
  public QueueNode next;
}
