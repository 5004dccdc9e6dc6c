// Stand-in for Forge 1.20.1's event bus (not Forge): listeners by event type, priorities, cancelling.
package net.minecraftforge.eventbus;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.objectweb.asm.*;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        for (Class<?> c = owner; c != null && c != Object.class; c = statics ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
                m.setAccessible(true);
                Object instance = statics ? null : target;
                add(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], e -> {
                    try {
                        m.invoke(instance, e);
                    } catch (java.lang.reflect.InvocationTargetException ex) {
                        throw ex.getCause() instanceof RuntimeException r ? r : new RuntimeException(ex.getCause());
                    } catch (IllegalAccessException ex) {
                        throw new RuntimeException(ex);
                    }
                });
            }
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, lambdaEventType(), consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(priority, receiveCancelled, eventType, e -> consumer.accept((T) e));
    }

    private void add(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call) {
        listeners.add(new Listener(priority, receiveCanceled, type, call));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> sorted = new ArrayList<>(listeners);
        sorted.sort(Comparator.comparing(Listener::priority));
        for (Listener l : sorted) {
            if (!l.type().isInstance(event) || (event.isCanceled() && !l.receiveCanceled())) continue;
            l.call().accept(event);
        }
        return event.isCanceled();
    }

    // The event type of a Consumer passed to addListener, read (as Forge does through its type resolver) from the
    // lambda's instantiated type at the call site in the caller's class file.
    @SuppressWarnings("unchecked")
    private static <T extends Event> Class<T> lambdaEventType() {
        StackWalker.StackFrame frame = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(s -> s.filter(f -> f.getDeclaringClass() != EventBus.class).findFirst()).orElseThrow();
        Class<?> caller = frame.getDeclaringClass();
        List<Integer> lines = new ArrayList<>();
        List<String> types = new ArrayList<>();
        try (InputStream in = caller.getClassLoader().getResourceAsStream(caller.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                    if (!name.equals(frame.getMethodName()) || !desc.equals(frame.getDescriptor())) return null;
                    return new MethodVisitor(Opcodes.ASM9) {
                        int line;

                        @Override
                        public void visitLineNumber(int l, Label start) { line = l; }

                        @Override
                        public void visitInvokeDynamicInsn(String n, String d, Handle bsm, Object... args) {
                            if (d.endsWith(")Ljava/util/function/Consumer;") && args.length > 2 && args[2] instanceof Type t) {
                                lines.add(line);
                                types.add(t.getArgumentTypes()[0].getClassName());
                            }
                        }
                    };
                }
            }, 0);
            // The listener is matched by source line, not by the lambda object. The pick is the
            // first Consumer lambda on the caller's line, else the first one after it, else the
            // method's last one. So two such lambdas on one line both get the first one's event
            // type. If the calling method creates no Consumer lambda, the index is -1 and the call
            // fails with IllegalArgumentException. Forge resolves the type from the lambda itself.
            int line = frame.getLineNumber(), best = lines.indexOf(line);
            for (int i = 0; i < lines.size() && best < 0; i++) if (lines.get(i) > line) best = i;
            if (best < 0) best = lines.size() - 1;
            return (Class<T>) Class.forName(types.get(best), false, caller.getClassLoader());
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot resolve the event type of a listener added by " + caller.getName(), e);
        }
    }
}
