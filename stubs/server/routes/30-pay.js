// Stand-in for the backend's Stripe checkout (payment area), for runs and tests only.
// Orders come from data/pay.json. A checkout session is created per request; the order stays unpaid
// until the session is paid. Nothing here pays a session except the test-only endpoint below,
// which stands for Stripe's hosted page (and its webhook) and is called by tests only.
const crypto = require('crypto');

module.exports = (app) => {
  const seed = app.data.pay || { orders: [], plans: [] };
  const orders = new Map(seed.orders.map((o) => [o.id, Object.assign({}, o, { status: 'unpaid' })]));
  const sessions = new Map();   // session id -> { id, orderId, paid, plan, successUrl, cancelUrl }

  function openSession(req, order, plan) {
    const id = 'cs_test_' + crypto.randomBytes(12).toString('hex');
    const base = 'http://' + req.headers.host + '/stripe/' + encodeURIComponent(order.id) + '/checkout/';
    const session = { id, orderId: order.id, paid: false, plan: plan || null,
      successUrl: base + 'final?session_id=' + id, cancelUrl: base + 'cancel?session_id=' + id };
    sessions.set(id, session);
    return session;
  }

  // one-time purchase: the body is { sessionId } or, for a partner's account, { stripe_user_id, sessionId }
  app.route('POST', '/stripe/:orderId/session/create/v1', (req) => {
    const order = orders.get(req.params.orderId);
    if (!order) return app.reply(404, { message: 'No such order' });
    if (order.status === 'paid') return app.reply(409, { message: 'This order is already paid' });
    const session = openSession(req, order);
    return order.stripeAccount ? { stripe_user_id: order.stripeAccount, sessionId: session.id } : { sessionId: session.id };
  });

  // membership: { response, data: { sessionId[, stripe_user_id] }, message }
  app.route('POST', '/subscription/:orderId/checkout/init', (req) => {
    const order = orders.get(req.params.orderId);
    if (!order) return { response: false, message: 'No such order' };
    if (order.status === 'paid') return { response: false, message: 'This order is already paid' };
    const body = req.body || {};
    let plan = null;
    if (body.type === 'membership') {
      plan = (seed.plans || []).find((p) => p.recurPeriod === body.plan);
      if (!plan) return { response: false, message: 'No such membership plan: ' + body.plan };
    }
    const session = openSession(req, order, plan && plan.recurPeriod);
    const data = { sessionId: session.id };
    if (order.stripeAccount) data.stripe_user_id = order.stripeAccount;
    return { response: true, data };
  });

  // the checkout's return URL, verified by the app: paid only when the order's session was paid
  app.route('POST', '/stripe/:orderId/checkout/final', (req) => {
    const order = orders.get(req.params.orderId);
    const session = sessions.get(req.query.session_id);
    if (!order || !session || session.orderId !== order.id) {
      return { response: false, message: 'No such checkout session for this order' };
    }
    if (!session.paid) return { response: false, message: 'The payment is not complete' };
    return { response: true, order: { id: order.id, status: order.status, email: order.email, name: order.name,
      phone: order.phone, currency: order.currency, amount: order.amount, items: order.items, plan: session.plan } };
  });

  // test-only: what Stripe's hosted checkout knows about a session (where it returns to)
  app.route('GET', '/__test__/stripe/sessions/:sessionId', (req) => {
    const session = sessions.get(req.params.sessionId);
    return session ? session : app.reply(404, { message: 'No such session' });
  });

  // test-only: the customer pays on Stripe's page (Stripe then tells the backend)
  app.route('POST', '/__test__/stripe/sessions/:sessionId/pay', (req) => {
    const session = sessions.get(req.params.sessionId);
    if (!session) return app.reply(404, { message: 'No such session' });
    session.paid = true;
    orders.get(session.orderId).status = 'paid';
    return session;
  });
};
