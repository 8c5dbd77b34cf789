// stand-in: liveness check for run.sh
module.exports = (app) => {
  app.route('GET', '/health', () => ({ ok: true }));
};
