/*
 * An empty final class with no members, used only as a type name.
 */
package uz.moychi.pos;

public final class PosApplication_ComponentTreeDeps {
}
