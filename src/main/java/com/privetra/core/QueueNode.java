package com.privetra.core;

/** A node of the pending-post queue (NoSubscriberEvent kind 24): the event, its subscriber and the next node. */
public class QueueNode {
  public Object event;
  public Object subscriber;
  public QueueNode next;

  /** A new node for one event and the subscriber it goes to (EventPoster's queue). */
  public static QueueNode obtain(Object event, Object subscriber) {
    QueueNode node = new QueueNode();
    node.event = event;
    node.subscriber = subscriber;
    return node;
  }
}
