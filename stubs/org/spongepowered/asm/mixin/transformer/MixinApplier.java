// Replacement for SpongePowered Mixin (not the library): merges one mixin class into one target class node (used by MixinWeaver).
package org.spongepowered.asm.mixin.transformer;

import static org.objectweb.asm.Opcodes.*;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.Handle;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.IincInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.LineNumberNode;
import org.objectweb.asm.tree.LocalVariableNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.MultiANewArrayInsnNode;
import org.objectweb.asm.tree.TryCatchBlockNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

final class MixinApplier {
    private static final String P = "Lorg/spongepowered/asm/mixin/";
    private static final String SHADOW = P + "Shadow;", OVERWRITE = P + "Overwrite;", UNIQUE = P + "Unique;",
            INJECT = P + "injection/Inject;", REDIRECT = P + "injection/Redirect;", MODIFY_ARG = P + "injection/ModifyArg;",
            ACCESSOR = P + "gen/Accessor;", INVOKER = P + "gen/Invoker;";
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo", CIR = CI + "Returnable";

    private final MixinWeaver weaver;
    private final ClassNode target, mixin;
    private final MixinWeaver.MixinInfo info;
    private final String prefix;
    private final Map<String, String> methodRenames = new HashMap<>(), fieldRenames = new HashMap<>();

    MixinApplier(MixinWeaver weaver, ClassNode target, MixinWeaver.MixinInfo info, ClassNode mixin) {
        this.weaver = weaver;
        this.target = target;
        this.info = info;
        this.mixin = mixin;
        this.prefix = "mixin$" + mixin.name.substring(mixin.name.lastIndexOf('/') + 1) + "$";
    }

    void apply() {
        if ((mixin.access & ACC_INTERFACE) != 0) {
            applyAccessors();
            return;
        }
        for (FieldNode f : mixin.fields) {
            if (ann(f.invisibleAnnotations, f.visibleAnnotations, SHADOW) != null) fieldRenames.put(f.name, member(ref(f.name, info.remap()))[1]);
        }
        for (MethodNode m : mixin.methods) {
            String name = m.name;
            if (ann(m, SHADOW) != null || ann(m, OVERWRITE) != null) name = member(ref(m.name, info.remap()))[1];
            else if (injector(m) != null || (m.access & (ACC_SYNTHETIC | ACC_BRIDGE)) == ACC_SYNTHETIC) name = prefix + m.name;
            methodRenames.put(m.name + m.desc, name);
        }
        remap();
        for (String i : mixin.interfaces) addInterface(i);
        for (FieldNode f : mixin.fields) {
            if (ann(f.invisibleAnnotations, f.visibleAnnotations, SHADOW) != null) {
                if (findField(f.name) == null) fail("@Shadow field " + f.name + " not found");
                continue;
            }
            if (field(target, f.name) != null) fail("field " + f.name + " already exists in the target");
            target.fields.add(f);
        }
        copyInitialisers();
        List<MethodNode> injectors = new ArrayList<>();
        for (MethodNode m : mixin.methods) {
            if (m.name.startsWith("<")) continue;
            if (ann(m, SHADOW) != null) {
                if (findMethod(m.name, m.desc) == null) fail("@Shadow method " + m.name + m.desc + " not found");
                continue;
            }
            MethodNode old = method(target, m.name, m.desc);
            if (ann(m, OVERWRITE) != null && old == null) fail("@Overwrite target " + m.name + m.desc + " not found");
            if (ann(m, UNIQUE) != null && old != null) fail("@Unique method " + m.name + m.desc + " already exists in the target");
            if ((m.access & ACC_ABSTRACT) != 0) continue;
            if (old != null) target.methods.set(target.methods.indexOf(old), m);
            else target.methods.add(m);
            if (injector(m) != null) injectors.add(m);
        }
        for (MethodNode h : injectors) inject(h);
    }

    // ---- class merge ----

    private void remap() {
        for (FieldNode f : mixin.fields) {
            f.name = fieldRenames.getOrDefault(f.name, f.name);
            f.desc = desc(f.desc);
            f.signature = desc(f.signature);
        }
        for (MethodNode m : mixin.methods) {
            m.name = methodRenames.getOrDefault(m.name + m.desc, m.name);
            m.desc = desc(m.desc);
            m.signature = desc(m.signature);
            for (AbstractInsnNode insn : m.instructions) remap(insn);
            if (m.localVariables != null) {
                for (LocalVariableNode v : m.localVariables) {
                    v.desc = desc(v.desc);
                    v.signature = desc(v.signature);
                }
            }
            for (TryCatchBlockNode b : m.tryCatchBlocks) if (b.type != null) b.type = type(b.type);
        }
        mixin.interfaces.replaceAll(this::type);
    }

    private void remap(AbstractInsnNode insn) {
        if (insn instanceof TypeInsnNode n) {
            n.desc = type(n.desc);
        } else if (insn instanceof FieldInsnNode n) {
            if (n.owner.equals(mixin.name)) n.name = fieldRenames.getOrDefault(n.name, n.name);
            n.owner = type(n.owner);
            n.desc = desc(n.desc);
        } else if (insn instanceof MethodInsnNode n) {
            if (n.owner.equals(mixin.name)) n.name = methodRenames.getOrDefault(n.name + n.desc, n.name);
            else if (n.getOpcode() == INVOKESPECIAL && n.owner.equals(mixin.superName) && !n.name.equals("<init>")) n.owner = target.superName;
            n.owner = type(n.owner);
            n.desc = desc(n.desc);
        } else if (insn instanceof InvokeDynamicInsnNode n) {
            n.desc = desc(n.desc);
            n.bsm = (Handle) value(n.bsm);
            for (int i = 0; i < n.bsmArgs.length; i++) n.bsmArgs[i] = value(n.bsmArgs[i]);
        } else if (insn instanceof LdcInsnNode n) {
            n.cst = value(n.cst);
        } else if (insn instanceof MultiANewArrayInsnNode n) {
            n.desc = desc(n.desc);
        }
    }

    private String type(String internal) {
        return internal.equals(mixin.name) ? target.name : internal.startsWith("[") ? desc(internal) : internal;
    }

    private String desc(String desc) {
        return desc == null ? null : desc.replace("L" + mixin.name + ";", "L" + target.name + ";").replace("L" + mixin.name + "<", "L" + target.name + "<");
    }

    private Object value(Object v) {
        if (v instanceof Type t) return t.getSort() == Type.METHOD ? Type.getMethodType(desc(t.getDescriptor())) : Type.getType(desc(t.getDescriptor()));
        if (v instanceof Handle h) {
            String name = h.getOwner().equals(mixin.name) ? methodRenames.getOrDefault(h.getName() + h.getDesc(), h.getName()) : h.getName();
            return new Handle(h.getTag(), type(h.getOwner()), name, desc(h.getDesc()), h.isInterface());
        }
        return v;
    }

    private void addInterface(String i) {
        if (target.interfaces.contains(i)) return;
        target.interfaces.add(i);
        if (target.signature != null) target.signature += "L" + i + ";";
    }

    // Field initialisers: the mixin constructor's code after its super() call goes after the super() call of every target
    // constructor (not those delegating to this(...)); the mixin's static initialiser goes at the end of the target's.
    private void copyInitialisers() {
        for (MethodNode m : mixin.methods) {
            MethodInsnNode call = m.name.equals("<init>") ? superCall(m) : null;
            if (call == null || call.owner.equals(target.name)) continue;
            int args = (Type.getArgumentsAndReturnSizes(m.desc) >> 2);
            for (MethodNode c : target.methods) {
                MethodInsnNode tc = c.name.equals("<init>") ? superCall(c) : null;
                if (tc == null || tc.owner.equals(target.name)) continue;
                if (copy(m, call.getNext(), last(returns(m)), args, c.maxLocals - args, c, tc, true)) c.maxLocals += m.maxLocals - args;
            }
            break;
        }
        MethodNode clinit = method(mixin, "<clinit>", "()V");
        if (clinit == null) return;
        MethodNode tcl = method(target, "<clinit>", "()V");
        if (tcl == null) {
            tcl = new MethodNode(ACC_STATIC, "<clinit>", "()V", null, null);
            tcl.instructions.add(new InsnNode(RETURN));
            target.methods.add(tcl);
        }
        if (copy(clinit, clinit.instructions.getFirst(), last(returns(clinit)), 0, tcl.maxLocals, tcl, last(returns(tcl)), false)) {
            tcl.maxLocals += clinit.maxLocals;
        }
    }

    // Copies src's instructions [from, to) into dest before/after `at`, shifting locals >= keepBelow by shift.
    private boolean copy(MethodNode src, AbstractInsnNode from, AbstractInsnNode to, int keepBelow, int shift, MethodNode dest, AbstractInsnNode at, boolean after) {
        Map<LabelNode, LabelNode> labels = new HashMap<>();
        for (AbstractInsnNode i : src.instructions) if (i instanceof LabelNode l) labels.put(l, new LabelNode());
        InsnList out = new InsnList();
        Set<LabelNode> copied = new HashSet<>();
        boolean real = false;
        for (AbstractInsnNode i = from; i != null && i != to; i = i.getNext()) {
            if (i instanceof LineNumberNode || i instanceof FrameNode) continue;
            AbstractInsnNode c = i.clone(labels);
            if (c instanceof VarInsnNode v && v.var >= keepBelow) v.var += shift;
            if (c instanceof IincInsnNode v && v.var >= keepBelow) v.var += shift;
            if (i instanceof LabelNode l) copied.add(l);
            real |= i.getOpcode() >= 0;
            out.add(c);
        }
        if (!real) return false;
        for (TryCatchBlockNode b : src.tryCatchBlocks) {
            if (copied.contains(b.start)) dest.tryCatchBlocks.add(new TryCatchBlockNode(labels.get(b.start), labels.get(b.end), labels.get(b.handler), b.type));
        }
        if (after) dest.instructions.insert(at, out);
        else dest.instructions.insertBefore(at, out);
        return true;
    }

    // ---- injectors ----

    private static AnnotationNode injector(MethodNode m) {
        AnnotationNode a = ann(m, INJECT);
        if (a == null) a = ann(m, REDIRECT);
        return a != null ? a : ann(m, MODIFY_ARG);
    }

    @SuppressWarnings("unchecked")
    private void inject(MethodNode h) {
        AnnotationNode a = injector(h);
        String kind = a.desc.equals(INJECT) ? "@Inject" : a.desc.equals(REDIRECT) ? "@Redirect" : "@ModifyArg";
        boolean remap = info.remap() && MixinWeaver.val(a, "remap", true);
        Object at = MixinWeaver.val(a, "at", null);
        List<AnnotationNode> ats = at instanceof List<?> l ? (List<AnnotationNode>) l : List.of((AnnotationNode) at);
        String what = kind + " " + name(h);
        for (MethodNode tm : targetMethods(h, a, kind, what, remap)) {
            for (AnnotationNode point : ats) {
                // A BEFORE shift here inserts before the point just as NONE does, whereas Mixin's
                // Shift.BEFORE moves the injection point one instruction earlier.
                String[] shift = MixinWeaver.val(point, "shift", null);
                boolean after = shift != null && shift[1].equals("AFTER")
                        || tm.name.equals("<init>") && MixinWeaver.val(point, "value", "").equals("HEAD");
                for (AbstractInsnNode p : points(tm, point, remap, what)) {
                    switch (kind) {
                        case "@Inject" -> callback(tm, p, after, h, MixinWeaver.val(a, "cancellable", false));
                        case "@Redirect" -> redirect(tm, p, h, what);
                        default -> modifyArg(tm, p, h, MixinWeaver.val(a, "index", -1), what);
                    }
                }
            }
        }
    }

    private List<MethodNode> targetMethods(MethodNode h, AnnotationNode a, String kind, String what, boolean remap) {
        List<MethodNode> found = new ArrayList<>();
        for (String selector : MixinWeaver.<List<String>>val(a, "method", List.of())) {
            String[] ref = member(ref(selector, remap));
            List<MethodNode> matches = new ArrayList<>();
            for (MethodNode m : target.methods) if (m.name.equals(ref[1]) && (ref[2] == null || m.desc.equals(ref[2]))) matches.add(m);
            if (kind.equals("@Inject") && ref[2] == null && matches.size() > 1) matches.removeIf(m -> !argsFit(h, m));
            if (matches.isEmpty()) fail(what + ": target method \"" + selector + "\" (" + ref[1] + (ref[2] == null ? "" : ref[2]) + ") not found");
            found.addAll(matches);
        }
        return found;
    }

    private List<AbstractInsnNode> points(MethodNode tm, AnnotationNode at, boolean remap, String what) {
        String value = MixinWeaver.val(at, "value", "");
        String targetRef = MixinWeaver.val(at, "target", "");
        int ordinal = MixinWeaver.val(at, "ordinal", -1);
        List<AbstractInsnNode> all = new ArrayList<>();
        // Only HEAD, RETURN, TAIL, INVOKE and FIELD are recognised; other injection points that
        // Mixin offers, such as NEW, CONSTANT or INVOKE_ASSIGN, fail here.
        switch (value) {
            case "HEAD" -> all.add(tm.name.equals("<init>") ? superCall(tm) : tm.instructions.getFirst());
            case "RETURN" -> all.addAll(returns(tm));
            case "TAIL" -> all.add(last(returns(tm)));
            case "INVOKE", "FIELD" -> {
                String[] ref = member(remap && MixinWeaver.val(at, "remap", true) ? ref(targetRef, true) : targetRef);
                for (AbstractInsnNode i : tm.instructions) {
                    boolean match = value.equals("INVOKE")
                            ? i instanceof MethodInsnNode n && matches(ref, n.owner, n.name, n.desc)
                            : i instanceof FieldInsnNode f && matches(ref, f.owner, f.name, f.desc);
                    if (match) all.add(i);
                }
            }
            default -> fail(what + ": unsupported injection point @At(\"" + value + "\")");
        }
        all.removeIf(i -> i == null);
        if (ordinal >= 0) all = ordinal < all.size() ? List.of(all.get(ordinal)) : List.of();
        if (all.isEmpty()) {
            fail(what + ": injection point @At(\"" + value + "\"" + (targetRef.isEmpty() ? "" : ", target=\"" + targetRef + "\"")
                    + (ordinal >= 0 ? ", ordinal=" + ordinal : "") + ") not found in " + tm.name + tm.desc);
        }
        return all;
    }

    private static boolean matches(String[] ref, String owner, String name, String desc) {
        return (ref[0] == null || ref[0].equals(owner)) && ref[1].equals(name) && (ref[2] == null || ref[2].equals(desc));
    }

    private void callback(MethodNode tm, AbstractInsnNode point, boolean after, MethodNode h, boolean cancellable) {
        Type ret = Type.getReturnType(tm.desc);
        boolean isVoid = ret.getSort() == Type.VOID, isStatic = (tm.access & ACC_STATIC) != 0;
        Type[] ha = Type.getArgumentTypes(h.desc);
        String ci = isVoid ? CI : CIR;
        // The annotation's locals setting is never read, so a handler cannot capture the target's
        // local variables as it can with Mixin's LocalCapture; only no arguments or all of them,
        // then the callback, are accepted.
        if (ha.length == 0 || !ha[ha.length - 1].getInternalName().equals(ci) || !argsFit(h, tm) || Type.getReturnType(h.desc).getSort() != Type.VOID) {
            fail("@Inject " + name(h) + h.desc + " does not fit " + tm.name + tm.desc + " (expected none or all of its arguments, then " + ci + ")");
        }
        if (((h.access & ACC_STATIC) != 0) != isStatic) fail("@Inject " + name(h) + " must " + (isStatic ? "" : "not ") + "be static");
        InsnList il = new InsnList();
        int value = -1;
        if (!isVoid && !after && point.getOpcode() >= IRETURN && point.getOpcode() <= ARETURN) {
            value = newLocal(tm, ret);
            il.add(new InsnNode(ret.getSize() == 2 ? DUP2 : DUP));
            il.add(new VarInsnNode(ret.getOpcode(ISTORE), value));
        }
        il.add(new TypeInsnNode(NEW, ci));
        il.add(new InsnNode(DUP));
        il.add(new LdcInsnNode(tm.name));
        il.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
        if (!isVoid) {
            if (value >= 0) {
                il.add(new VarInsnNode(ret.getOpcode(ILOAD), value));
                box(il, ret);
            } else {
                il.add(new InsnNode(ACONST_NULL));
            }
        }
        il.add(new MethodInsnNode(INVOKESPECIAL, ci, "<init>", isVoid ? "(Ljava/lang/String;Z)V" : "(Ljava/lang/String;ZLjava/lang/Object;)V"));
        int ciVar = newLocal(tm, Type.getObjectType(ci));
        il.add(new VarInsnNode(ASTORE, ciVar));
        if (!isStatic) il.add(new VarInsnNode(ALOAD, 0));
        if (ha.length > 1) {
            int slot = isStatic ? 0 : 1;
            for (Type t : Type.getArgumentTypes(tm.desc)) {
                il.add(new VarInsnNode(t.getOpcode(ILOAD), slot));
                slot += t.getSize();
            }
        }
        il.add(new VarInsnNode(ALOAD, ciVar));
        il.add(call(h));
        if (cancellable) {
            LabelNode go = new LabelNode();
            il.add(new VarInsnNode(ALOAD, ciVar));
            il.add(new MethodInsnNode(INVOKEVIRTUAL, ci, "isCancelled", "()Z"));
            il.add(new JumpInsnNode(IFEQ, go));
            if (!isVoid) {
                il.add(new VarInsnNode(ALOAD, ciVar));
                il.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;"));
                unbox(il, ret);
            }
            il.add(new InsnNode(ret.getOpcode(IRETURN)));
            il.add(go);
        }
        if (after) tm.instructions.insert(point, il);
        else tm.instructions.insertBefore(point, il);
    }

    private void redirect(MethodNode tm, AbstractInsnNode point, MethodNode h, String what) {
        if (!(point instanceof MethodInsnNode call)) throw fail(what + ": only INVOKE can be redirected");
        List<Type> expected = new ArrayList<>();
        if (call.getOpcode() != INVOKESTATIC) expected.add(Type.getObjectType(call.owner));
        expected.addAll(List.of(Type.getArgumentTypes(call.desc)));
        Type[] ha = Type.getArgumentTypes(h.desc);
        // The handler must take exactly the receiver (for non-static calls) and the call's
        // arguments, whereas Mixin also lets a @Redirect handler take the target method's
        // arguments after them.
        if (!fit(ha, expected.toArray(new Type[0])) || !fit(Type.getReturnType(h.desc), Type.getReturnType(call.desc))) {
            fail(what + h.desc + " does not fit the redirected call " + call.owner + "." + call.name + call.desc);
        }
        InsnList il = new InsnList();
        if ((h.access & ACC_STATIC) == 0) {
            if ((tm.access & ACC_STATIC) != 0) fail(what + " must be static: " + tm.name + " is static");
            int[] vars = store(tm, il, ha);
            il.add(new VarInsnNode(ALOAD, 0));
            for (int i = 0; i < ha.length; i++) il.add(new VarInsnNode(ha[i].getOpcode(ILOAD), vars[i]));
        }
        il.add(call(h));
        tm.instructions.insertBefore(call, il);
        tm.instructions.remove(call);
    }

    private void modifyArg(MethodNode tm, AbstractInsnNode point, MethodNode h, int index, String what) {
        if (!(point instanceof MethodInsnNode call)) throw fail(what + ": only INVOKE arguments can be modified");
        Type[] ca = Type.getArgumentTypes(call.desc), ha = Type.getArgumentTypes(h.desc);
        Type hr = Type.getReturnType(h.desc);
        if (index < 0) {
            for (int i = 0; i < ca.length; i++) {
                if (!ca[i].equals(hr)) continue;
                if (index >= 0) fail(what + ": several arguments of type " + hr + ", an index is needed");
                index = i;
            }
        }
        if (index < 0 || index >= ca.length || !fit(hr, ca[index])) fail(what + h.desc + ": no argument " + index + " of type " + hr + " in " + call.name + call.desc);
        boolean all = ha.length == ca.length && ca.length > 1;
        if (!(ha.length == 1 && fit(ha[0], ca[index])) && !(all && fit(ha, ca))) fail(what + h.desc + " does not fit " + call.name + call.desc);
        boolean isStatic = (h.access & ACC_STATIC) != 0;
        if (!isStatic && (tm.access & ACC_STATIC) != 0) fail(what + " must be static: " + tm.name + " is static");
        InsnList il = new InsnList();
        int[] vars = store(tm, il, ca);
        for (int i = 0; i < ca.length; i++) {
            if (i == index) {
                if (!isStatic) il.add(new VarInsnNode(ALOAD, 0));
                for (int j = all ? 0 : i; j <= (all ? ca.length - 1 : i); j++) il.add(new VarInsnNode(ca[j].getOpcode(ILOAD), vars[j]));
                il.add(call(h));
            } else {
                il.add(new VarInsnNode(ca[i].getOpcode(ILOAD), vars[i]));
            }
        }
        tm.instructions.insertBefore(call, il);
    }

    // Stores the top stack values (of the given types, last on top) into new locals.
    private static int[] store(MethodNode tm, InsnList il, Type[] types) {
        int[] vars = new int[types.length];
        for (int i = types.length - 1; i >= 0; i--) {
            vars[i] = newLocal(tm, types[i]);
            il.add(new VarInsnNode(types[i].getOpcode(ISTORE), vars[i]));
        }
        return vars;
    }

    private static int newLocal(MethodNode m, Type t) {
        int v = m.maxLocals;
        m.maxLocals += t.getSize();
        return v;
    }

    private MethodInsnNode call(MethodNode h) {
        int op = (h.access & ACC_STATIC) != 0 ? INVOKESTATIC : (h.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL
                : (target.access & ACC_INTERFACE) != 0 ? INVOKEINTERFACE : INVOKEVIRTUAL;
        return new MethodInsnNode(op, target.name, h.name, h.desc, (target.access & ACC_INTERFACE) != 0);
    }

    private static boolean argsFit(MethodNode h, MethodNode tm) {
        Type[] ha = Type.getArgumentTypes(h.desc), ta = Type.getArgumentTypes(tm.desc);
        if (ha.length == 1) return true;
        if (ha.length != ta.length + 1) return false;
        for (int i = 0; i < ta.length; i++) if (!ha[i].equals(ta[i])) return false;
        return true;
    }

    private static boolean fit(Type[] a, Type[] b) {
        if (a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) if (!fit(a[i], b[i])) return false;
        return true;
    }

    // Reference types fit each other (the verifier checks them); primitive types must be equal.
    private static boolean fit(Type a, Type b) {
        return a.equals(b) || a.getSort() >= Type.ARRAY && b.getSort() >= Type.ARRAY;
    }

    private static String boxed(Type t) {
        return switch (t.getSort()) {
            case Type.BOOLEAN -> "java/lang/Boolean";
            case Type.CHAR -> "java/lang/Character";
            case Type.BYTE -> "java/lang/Byte";
            case Type.SHORT -> "java/lang/Short";
            case Type.INT -> "java/lang/Integer";
            case Type.FLOAT -> "java/lang/Float";
            case Type.LONG -> "java/lang/Long";
            case Type.DOUBLE -> "java/lang/Double";
            default -> null;
        };
    }

    private static void box(InsnList il, Type t) {
        if (boxed(t) != null) il.add(new MethodInsnNode(INVOKESTATIC, boxed(t), "valueOf", "(" + t.getDescriptor() + ")L" + boxed(t) + ";"));
    }

    private static void unbox(InsnList il, Type t) {
        if (boxed(t) == null) {
            il.add(new TypeInsnNode(CHECKCAST, t.getInternalName()));
        } else {
            il.add(new TypeInsnNode(CHECKCAST, boxed(t)));
            il.add(new MethodInsnNode(INVOKEVIRTUAL, boxed(t), t.getClassName() + "Value", "()" + t.getDescriptor()));
        }
    }

    // ---- @Accessor / @Invoker interfaces ----

    private void applyAccessors() {
        addInterface(mixin.name);
        for (MethodNode m : mixin.methods) {
            AnnotationNode acc = ann(m, ACCESSOR), inv = ann(m, INVOKER), a = acc != null ? acc : inv;
            if (a == null) continue;
            if (method(target, m.name, m.desc) != null) fail(m.name + m.desc + " already exists in the target");
            boolean remap = info.remap() && MixinWeaver.val(a, "remap", true);
            String name = MixinWeaver.val(a, "value", "");
            Type[] args = Type.getArgumentTypes(m.desc);
            Type ret = Type.getReturnType(m.desc);
            MethodNode g = new MethodNode(ACC_PUBLIC | ACC_SYNTHETIC, m.name, m.desc, null, null);
            InsnList il = g.instructions;
            if (acc != null) {
                String[] ref = member(ref(name.isEmpty() ? strip(m.name, "get", "set", "is") : name, remap));
                FieldNode f = field(target, ref[1]);
                if (f == null) fail("@Accessor " + m.name + ": field " + ref[1] + " not found");
                boolean isStatic = (f.access & ACC_STATIC) != 0, getter = args.length == 0 && ret.getSort() != Type.VOID;
                if (!getter && (args.length != 1 || ret.getSort() != Type.VOID)) fail("@Accessor " + m.name + m.desc + " is neither a getter nor a setter");
                // A setter on a final field always fails here because @Mutable is never looked at,
                // whereas Mixin accepts such a setter when the accessor also carries @Mutable.
                if (!getter && (f.access & ACC_FINAL) != 0) fail("@Accessor " + m.name + ": field " + f.name + " is final");
                if (!isStatic) il.add(new VarInsnNode(ALOAD, 0));
                if (getter) {
                    il.add(new FieldInsnNode(isStatic ? GETSTATIC : GETFIELD, target.name, f.name, f.desc));
                } else {
                    il.add(new VarInsnNode(args[0].getOpcode(ILOAD), 1));
                    il.add(new FieldInsnNode(isStatic ? PUTSTATIC : PUTFIELD, target.name, f.name, f.desc));
                }
            } else {
                String[] ref = member(ref(name.isEmpty() ? strip(m.name, "call", "invoke") : name, remap));
                String desc = ref[2] != null ? ref[2] : m.desc;
                MethodNode tm = findMethod(ref[1], desc);
                if (tm == null || (tm.access & ACC_PRIVATE) != 0 && method(target, ref[1], desc) == null) fail("@Invoker " + m.name + ": method " + ref[1] + desc + " not found");
                boolean isStatic = (tm.access & ACC_STATIC) != 0;
                if (!isStatic) il.add(new VarInsnNode(ALOAD, 0));
                int slot = 1;
                for (Type t : args) {
                    il.add(new VarInsnNode(t.getOpcode(ILOAD), slot));
                    slot += t.getSize();
                }
                boolean itf = (target.access & ACC_INTERFACE) != 0;
                int op = isStatic ? INVOKESTATIC : (tm.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : itf ? INVOKEINTERFACE : INVOKEVIRTUAL;
                il.add(new MethodInsnNode(op, target.name, ref[1], desc, itf));
            }
            il.add(new InsnNode(ret.getOpcode(IRETURN)));
            target.methods.add(g);
        }
    }

    private static String strip(String name, String... prefixes) {
        for (String p : prefixes) {
            if (name.length() > p.length() && name.startsWith(p) && Character.isUpperCase(name.charAt(p.length()))) {
                return Character.toLowerCase(name.charAt(p.length())) + name.substring(p.length() + 1);
            }
        }
        return name;
    }

    // ---- lookups ----

    private String ref(String key, boolean remap) {
        return remap ? weaver.refmap(info, key) : key;
    }

    // "Lowner;name(desc)", "Lowner;name:desc", "name(desc)" or "name" -> {owner or null, name, desc or null}
    private static String[] member(String s) {
        String owner = null;
        int semi = s.indexOf(';'), paren = s.indexOf('(');
        if (s.startsWith("L") && semi > 0 && (paren < 0 || semi < paren)) {
            owner = s.substring(1, semi);
            s = s.substring(semi + 1);
        }
        int p = s.indexOf('(') >= 0 ? s.indexOf('(') : s.indexOf(':');
        if (p < 0) return new String[]{owner, s, null};
        return new String[]{owner, s.substring(0, p), s.charAt(p) == ':' ? s.substring(p + 1) : s.substring(p)};
    }

    private static MethodInsnNode superCall(MethodNode m) {
        int depth = 0;
        for (AbstractInsnNode i : m.instructions) {
            if (i.getOpcode() == NEW) depth++;
            else if (i.getOpcode() == INVOKESPECIAL && ((MethodInsnNode) i).name.equals("<init>") && depth-- == 0) return (MethodInsnNode) i;
        }
        return null;
    }

    private static List<AbstractInsnNode> returns(MethodNode m) {
        List<AbstractInsnNode> out = new ArrayList<>();
        for (AbstractInsnNode i : m.instructions) if (i.getOpcode() >= IRETURN && i.getOpcode() <= RETURN) out.add(i);
        return out;
    }

    private static AbstractInsnNode last(List<AbstractInsnNode> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static MethodNode method(ClassNode c, String name, String desc) {
        for (MethodNode m : c.methods) if (m.name.equals(name) && m.desc.equals(desc)) return m;
        return null;
    }

    private static FieldNode field(ClassNode c, String name) {
        for (FieldNode f : c.fields) if (f.name.equals(name)) return f;
        return null;
    }

    private MethodNode findMethod(String name, String desc) {
        for (ClassNode c = target; c != null; c = superClass(c)) if (method(c, name, desc) != null) return method(c, name, desc);
        return null;
    }

    private FieldNode findField(String name) {
        for (ClassNode c = target; c != null; c = superClass(c)) if (field(c, name) != null) return field(c, name);
        return null;
    }

    private ClassNode superClass(ClassNode c) {
        try {
            return c.superName != null && weaver.exists(c.superName) ? weaver.readClass(c.superName) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static AnnotationNode ann(MethodNode m, String desc) {
        return ann(m.invisibleAnnotations, m.visibleAnnotations, desc);
    }

    private static AnnotationNode ann(List<AnnotationNode> invisible, List<AnnotationNode> visible, String desc) {
        AnnotationNode a = MixinWeaver.ann(invisible, desc);
        return a != null ? a : MixinWeaver.ann(visible, desc);
    }

    private String name(MethodNode h) {
        return h.name.startsWith(prefix) ? h.name.substring(prefix.length()) : h.name;
    }

    private IllegalStateException fail(String message) {
        throw new IllegalStateException("Mixin " + mixin.name.replace('/', '.') + " -> " + target.name.replace('/', '.') + ": " + message);
    }
}
