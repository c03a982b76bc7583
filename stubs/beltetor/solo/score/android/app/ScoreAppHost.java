// Stand-in for the score engine core, which is not in the tree: the action host of a session.
package beltetor.solo.score.android.app;

import java.util.ArrayList;
import java.util.List;

import beltetor.solo.score.android.action.ActionManager;
import beltetor.solo.score.android.action.cache.ActionProcessor;
import beltetor.solo.score.android.action.cache.ActionRunner;
import beltetor.solo.score.android.action.handler.ClearHandler;
import beltetor.solo.score.android.action.handler.CursorHandler;
import beltetor.solo.score.android.action.handler.FlagHandler;
import beltetor.solo.score.android.action.handler.LayoutHandler;
import beltetor.solo.score.android.action.handler.MetronomeHandler;
import beltetor.solo.score.android.action.handler.ReleaseHandler;
import beltetor.solo.score.android.action.handler.StopHandler;
import beltetor.solo.score.event.EventListener;
import beltetor.solo.score.event.ScoreEvent;
import beltetor.solo.score.util.ScoreContext;

/**
 * Runs the actions of a session and tells the listeners (first of all the action processor, which
 * updates the view) before and after each one. The view-update handlers are registered here by
 * action id.
 */
public class ScoreAppHost {

    private final ScoreContext context;
    private final List<EventListener> listeners = new ArrayList<EventListener>();
    private final ActionManager actionManager;
    private final ActionProcessor actionProcessor;

    private ScoreAppHost(ScoreContext context) {
        this.context = context;
        this.actionManager = new ActionManager(context);
        this.actionProcessor = new ActionProcessor(this);
        listeners.add(actionProcessor);
        registerHandlers();
    }

    public static ScoreAppHost getInstance(ScoreContext context) {
        return context.getSingleton(ScoreAppHost.class.getName(), new ScoreContext.Factory<ScoreAppHost>() {
            @Override
            public ScoreAppHost create(ScoreContext context) {
                return new ScoreAppHost(context);
            }
        });
    }

    private void registerHandlers() {
        HandlerList<ActionRunner> handlers = actionProcessor.getHandlers();
        ClearHandler clear = new ClearHandler();
        handlers.set("action.browser.open-element", clear);
        handlers.set("action.intent.process", clear);
        handlers.set("action.song.new-from-template", clear);
        handlers.set("action.composition.change-info", clear);
        LayoutHandler layout = new LayoutHandler();
        handlers.set("action.view.layout-set-score-enabled", layout);
        handlers.set("action.view.layout-set-scale", layout);
        handlers.set("action.song.switch-orientation", layout);
        ReleaseHandler chords = new ReleaseHandler();
        handlers.set("action.view.layout-set-chord-name-enabled", chords);
        handlers.set("action.view.layout-set-chord-diagram-enabled", chords);
        handlers.set("action.track.goto", new CursorHandler());
        FlagHandler flags = new FlagHandler();
        handlers.set("action.track.change-mute", flags);
        handlers.set("action.track.change-solo", flags);
        handlers.set("action.circulation.switch", flags);
        MetronomeHandler player = new MetronomeHandler();
        handlers.set("action.track.set-channel", player);
        handlers.set("action.channel.update", player);
        handlers.set("action.channel.metronome", player);
        handlers.set("action.channel.remove", player);
        handlers.set("action.transport.stop", new StopHandler());
    }

    public ScoreContext getContext() {
        return context;
    }

    public ActionProcessor getActionProcessor() {
        return actionProcessor;
    }

    public ActionManager getActionManager() {
        return actionManager;
    }

    public synchronized void addEventListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void fireEvent(ScoreEvent event) {
        List<EventListener> current;
        synchronized (this) {
            current = new ArrayList<EventListener>(listeners);
        }
        for (EventListener listener : current) {
            listener.processEvent(event);
        }
    }
}
