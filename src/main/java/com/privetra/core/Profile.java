package com.privetra.core;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Two roles under one name. As the step profile it keeps the app's phase entries: stepInit,
 * collide, solveParticleSystem, solve, solveTOI, and step for the whole step. CommonUtils3 also uses it as
 * the Alipay log store: lines are kept in logs.
 */
public class Profile {
  public final ProfileEntry stepInit = new ProfileEntry();
  public final ProfileEntry collide = new ProfileEntry();
  public final ProfileEntry solveParticleSystem = new ProfileEntry();
  public final ProfileEntry solve = new ProfileEntry();
  public final ProfileEntry solveTOI = new ProfileEntry();
  public final ProfileEntry step = new ProfileEntry();

  /** Log lines, oldest first. */
  public final List<String> logs = new ArrayList<String>();

  /** Records a message under an event. */
  public synchronized void lI(String event, String msg) {
    logs.add(event + "|" + msg);
  }

  /** Records an error of a method under an event. */
  public synchronized void IlI(String event, String method, String msg) {
    logs.add(event + "|" + method + "|" + msg);
  }

  /** Records a plain line and returns it (the stash key of that event). */
  public synchronized String II(String msg) {
    logs.add(msg);
    return msg;
  }

  /** The throwable's stack trace as text; empty for null. */
  public static String l(Throwable t) {
    if (t == null) return "";
    StringWriter out = new StringWriter();
    t.printStackTrace(new PrintWriter(out));
    return out.toString();
  }
}
