/*
 * Empty final class with no fields, methods or constructors.
 */
package com.telmedor.baozang.app;

public final class Application_ComponentTreeDeps {
}
