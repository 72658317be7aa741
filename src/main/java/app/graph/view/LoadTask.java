/*
 * Background task that loads a graph through its GraphIO owner and hands the result to a Session.
 * load runs first: it attaches the view to a ViewResolver service if one exists, creates an active
 * session and asks the owner to load. finish later applies the loaded result to that session.
 * onComplete then reports the outcome to the listener and runs the done callback.
 */
package app.graph.view;

import app.graph.content.Result;
import app.graph.content.Results;
import app.graph.content.Session;
import app.graph.io.LoadOptions;
import app.graph.io.LoadPolicy;

class LoadTask extends BackgroundTask {

  /**
   * Volatile, so a value written in load is seen by whichever thread later calls finish or the
   * static accessors.
   */
  private volatile Session content;

  private volatile Result loadedResult;

  private final LoadListener listener;

  private final Runnable doneListener;

  private final GraphIO owner;

  LoadTask(GraphIO owner, Canvas parent, Graph original, LoadOptions options, boolean newWindow, LoadListener listener, Runnable doneListener) {
    super(owner, parent, original, options, newWindow);
    this.owner = owner;
    this.listener = listener;
    this.doneListener = doneListener;
  }

  @Override
  protected void load(LoadPolicy policy) {
    app.graph.render.ViewResolver resolver = (app.graph.render.ViewResolver) services.get(app.graph.render.ViewResolver.class);

    if (resolver != null)
      resolver.attach(view);
    content = owner.createSession();
    content.setActive(true);
    loadedResult = owner.load(graph, view,
            policy.getSource());
    // When the owner loads nothing, the session gets no graph or handler, and the view is opened
    // straight from the source.
    if (loadedResult != null) {
      if (owner.getSettings().isConcurrent())
        loadedResult = Results.wrap(loadedResult);
      content.setGraph(graph);
      content.addListener(new LoadSessionHandler(this));
      if (!Node2.FALLTHROUGH)
        return;
    }
    owner.open(view, policy.getSource());
  }

  static Session getContent(LoadTask task) {
    return task.content;
  }

  static void setContent(LoadTask task, Session content) {
    task.content = content;
  }

  void initialize() {
    super.initialize();
    schedule(new ScheduledCloser(
            this));
  }

  protected void finish(LoadPolicy policy) {
    if (content != null && loadedResult != null) {
      content.apply(loadedResult);
    }
  }


  @Override
  protected void onComplete() {
    super.onComplete();
    if (outcome != null && listener != null)
      listener.loaded(outcome);
    if (doneListener != null)
      doneListener.run();
  }
}
