package com.telmedor.baozang.app.core.database;

public final class R {
  private R() {
  }
}
