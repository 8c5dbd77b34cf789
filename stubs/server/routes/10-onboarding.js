// Stand-in for the backend's auth API (onboarding): app settings, email/password login, phone OTP
// (send, verify, login, with the "several accounts" answer), sign-up, password reset, social login
// (Google through its authenticate page, Facebook through the token the SDK gave), the signed-in
// user and profile updates, email verification and the caller's IP information.
// State is in memory, seeded from data/onboarding.json. SMS and mails the server "sends" go to
// outboxes that /stub/sms and /stub/mail show (what a phone or a mailbox would receive).
const crypto = require('crypto');

module.exports = (app) => {
  const data = app.data.onboarding;
  const settings = data.app;
  const users = data.users;
  const sms = [];          // {to, text, at}
  const mails = [];        // {to, subject, text, at}
  const phoneOtps = new Map();   // phone -> {otp, at, isLogin}
  const verifiedPhones = new Map(); // phone -> time verified (for the login or profile update that follows)
  const emailOtps = new Map();   // user id -> {otp, email}
  const googleCodes = new Map(); // id_token -> {code, sub}
  const OTP_TTL = 10 * 60 * 1000;

  const err = (status, message) => app.reply(status, { message });
  const digits = (n) => Array.from(crypto.randomBytes(n), (b) => String(b % 10)).join('');
  const prefix = () => settings.appId + '-';
  // the app sends emails as "<appId>-<email>"
  const plainEmail = (e) => {
    const email = String(e || '').trim();
    return (email.startsWith(prefix()) ? email.slice(prefix().length) : email).toLowerCase();
  };
  const byEmail = (email) => users.find((u) => u.email.toLowerCase() === plainEmail(email));
  const byId = (id) => users.find((u) => u.id === id);
  const publicUser = (u) => {
    const { password, google, facebook, ...rest } = u;
    return rest;
  };
  const loginAnswer = (u) => {
    const token = app.issueToken(u.id);
    const refresh = crypto.randomBytes(16).toString('hex');
    return { accessToken: token, token, refresh, userId: u.id, name: `${u.fname} ${u.lname || ''}`.trim(),
      phone: u.phone || null, role: u.role };
  };
  const newUser = (fields) => {
    const u = { id: 'u' + (2000 + users.length + 1), role: 'student', phoneVerified: false, emailVerified: false,
      createdAt: new Date().toISOString().slice(0, 10), ...fields };
    users.push(u);
    return u;
  };
  const currentUser = (req) => {
    const id = app.auth(req);
    return id ? byId(id) : null;
  };

  // ---- the app's settings (read as it starts) ----
  const settingsAnswer = (req) => {
    const domain = 'http://' + req.headers.host;
    const page = (u) => (u && u.startsWith('/') ? domain + u : u);
    return { ...settings, domain, ssoLoginUrl: page(settings.ssoLoginUrl), ssoLogoutUrl: page(settings.ssoLogoutUrl) };
  };
  let settingsDelay = 0; // ms that the next answer waits (a slow network: a test's own call sets it)
  app.route('GET', '/v1/app/settings', async (req) => {
    const wait = settingsDelay;
    settingsDelay = 0;
    await new Promise((done) => setTimeout(done, wait));
    return settingsAnswer(req);
  });

  // ---- email + password ----
  app.route('POST', '/v1/auth/login', (req) => {
    const { email, password } = req.body || {};
    if (!email || !password) return err(400, 'Email and password are required');
    const u = byEmail(email);
    if (!u || !u.password || u.password !== password) return err(401, 'Incorrect email or password');
    return loginAnswer(u);
  });

  // ---- phone OTP ----
  app.route('POST', '/v1/auth/otp/phone', (req) => {
    const { phone, isLogin, resend } = req.body || {};
    if (!/^\+\d{6,15}$/.test(String(phone || ''))) return err(400, 'Enter a valid phone number');
    const otp = digits(4);
    phoneOtps.set(phone, { otp, at: Date.now(), isLogin: !!isLogin });
    sms.push({ to: phone, text: `<#> ${otp} is your ${settings.appId} verification code.`, at: Date.now() });
    return { sent: true, retry: true, message: resend ? 'OTP sent again' : 'OTP sent' };
  });

  app.route('POST', '/v1/auth/otp/phone/verify', (req) => {
    const { phone, otp } = req.body || {};
    const pending = phoneOtps.get(phone);
    if (!pending || Date.now() - pending.at > OTP_TTL) return err(400, 'The OTP has expired. Send a new one.');
    if (String(otp) !== pending.otp) return err(400, 'Invalid OTP');
    phoneOtps.delete(phone);
    verifiedPhones.set(phone, Date.now());
    const accounts = users.filter((u) => u.phone === phone);
    if (accounts.length > 1) {
      return { sent: true, retry: false, message: 'Several accounts use this number. Enter the email of yours.' };
    }
    return { sent: true, retry: true, message: 'OTP verified' };
  });

  app.route('POST', '/v1/auth/login/phone', (req) => {
    const { type, phone, email } = req.body || {};
    if (type !== 'otp') return err(400, 'Unknown login type');
    const at = verifiedPhones.get(phone);
    if (!at || Date.now() - at > OTP_TTL) return err(401, 'Verify the OTP first');
    const accounts = users.filter((u) => u.phone === phone);
    let u;
    if (accounts.length > 1) {
      if (!email) return err(409, 'Several accounts use this number. Enter the email of yours.');
      u = accounts.find((a) => a.email.toLowerCase() === plainEmail(email));
      if (!u) return err(404, 'No account with this number has that email');
    } else if (accounts.length === 1) {
      u = accounts[0];
    } else {
      // a new number: the account is created with it (sign-up by phone)
      u = newUser({ email: '', fname: '', lname: '', phone, phoneVerified: true });
    }
    verifiedPhones.delete(phone);
    return loginAnswer(u);
  });

  // ---- sign-up ----
  app.route('POST', '/v1/auth/signup', (req) => {
    const b = req.body || {};
    const email = plainEmail(b.email);
    if (!/^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(email)) return err(400, 'Enter a valid email');
    if (byEmail(email)) return err(409, 'An account with this email already exists');
    let identity = null;
    if (b.group === 'google') {
      const issued = googleCodes.get(b.id_token);
      if (!issued || issued.code !== b.auth_code) return err(401, 'Google sign-in failed');
      identity = { google: issued.sub };
    } else if (b.group === 'fb') {
      const fb = data.facebook.find((f) => f.userID === b.userID && f.accessToken === b.accessToken);
      if (!fb) return err(401, 'Facebook sign-in failed');
      identity = { facebook: fb.userID };
    } else if (!b.password || String(b.password).length < 6) {
      return err(400, 'The password needs at least 6 characters');
    }
    const [fname, ...rest] = String(b.fname || '').trim().split(/\s+/);
    const u = newUser({ email, password: b.password, fname: fname || '', lname: rest.join(' '),
      phone: b.phone || '', ...(identity || {}), ipInfo: b.ipInfo });
    return { message: 'Account created', userId: u.id };
  });

  // ---- password reset ----
  app.route('POST', '/v1/auth/password/reset', (req) => {
    const u = byEmail((req.body || {}).email);
    if (!u) return err(404, 'No account uses this email');
    const key = crypto.randomBytes(12).toString('hex');
    u.resetKey = key;
    mails.push({ to: u.email, subject: 'Reset your password', text: `Open /reset-password?key=${key} to set a new password.`, at: Date.now() });
    return { message: `We have sent a link to reset your password to ${u.email}` };
  });

  // ---- social login ----
  // Google's page: pick an account, it comes back to the app's redirectUri with id_token and code
  app.route('GET', '/t/public/google/authenticate', (req) => {
    const { redirectUri, account } = req.query;
    if (!redirectUri) return err(400, 'redirectUri is required');
    const person = data.google.find((g) => g.email === account || g.sub === account);
    if (!person) {
      const links = data.google.map((g) => `<li><a href="?redirectUri=${encodeURIComponent(redirectUri)}&account=${encodeURIComponent(g.email)}">${g.name} (${g.email})</a></li>`).join('');
      return app.reply(200, `<html><body><h1>Choose an account</h1><ul>${links}</ul></body></html>`, { 'Content-Type': 'text/html' });
    }
    const idToken = crypto.randomBytes(16).toString('hex');
    const code = crypto.randomBytes(8).toString('hex');
    googleCodes.set(idToken, { code, sub: person.sub });
    const sep = redirectUri.includes('?') ? '&' : '?';
    return app.reply(302, '', { 'Content-Type': 'text/plain', Location: `${redirectUri}${sep}id_token=${idToken}&code=${code}` });
  });

  app.route('POST', '/v1/auth/social', (req) => {
    const b = req.body || {};
    let person = null;
    let link = null;
    if (b.group === 'google') {
      const issued = googleCodes.get(b.id_token);
      if (!issued || issued.code !== b.auth_code) return err(401, 'Google sign-in failed');
      person = data.google.find((g) => g.sub === issued.sub);
      link = (u) => u.google === issued.sub;
    } else if (b.group === 'fb') {
      person = data.facebook.find((f) => f.userID === b.userID && f.accessToken === b.accessToken);
      if (!person) return err(401, 'Facebook sign-in failed');
      link = (u) => u.facebook === person.userID;
    } else {
      return err(400, 'Unknown login group');
    }
    const u = users.find(link) || byEmail(person.email);
    if (!u) {
      // no account yet: the app signs the person up with these
      return { success: true, email: person.email, name: person.name };
    }
    const login = loginAnswer(u);
    return { success: false, token: login.token, refresh: login.refresh, userName: login.name, phone: u.phone,
      userEmail: u.email, firstName: u.fname, lastName: u.lname, downloadedCourses: [] };
  });

  // ---- single sign-on: the organisation's sign-in page (ssoLoginUrl) and its logout page ----
  // A sign-in keeps a session on the page (cookie sso) and goes back to the app's callback address
  // with the tokens it issued; a wrong password shows the form again with its error.
  const SSO_CALLBACK = 'exampleapp://sso.example';
  const ssoSessions = new Map(); // cookie value -> user id
  const ssoCookie = (req) => (/(?:^|;\s*)sso=(\w+)/.exec(req.headers.cookie || '') || [])[1];
  const ssoPage = (error) => app.reply(200, `<html><body><h1>${settings.appId} sign-in</h1>`
    + (error ? `<p class="error">${error}</p>` : '')
    + '<form method="post" action="/sso/login"><input name="email" type="email"><input name="password" type="password">'
    + '<button type="submit">Sign in</button></form></body></html>', { 'Content-Type': 'text/html' });
  const ssoBack = (u, headers) => {
    const login = loginAnswer(u);
    return app.reply(302, '', { 'Content-Type': 'text/plain', ...headers,
      Location: `${SSO_CALLBACK}?token=${login.token}&refresh=${login.refresh}` });
  };
  app.route('GET', '/sso/login', (req) => {
    const id = ssoSessions.get(ssoCookie(req));
    return id ? ssoBack(byId(id)) : ssoPage();
  });
  app.route('POST', '/sso/login', (req) => {
    const { email, password } = req.body || {};
    const u = byEmail(email);
    if (!u || !u.password || u.password !== password) return ssoPage('Incorrect email or password');
    const sid = crypto.randomBytes(16).toString('hex');
    ssoSessions.set(sid, u.id);
    return ssoBack(u, { 'Set-Cookie': `sso=${sid}; Path=/sso; HttpOnly` });
  });
  app.route('GET', '/sso/logout', (req) => {
    ssoSessions.delete(ssoCookie(req));
    return app.reply(302, '', { 'Content-Type': 'text/plain', 'Set-Cookie': 'sso=; Path=/sso; Max-Age=0',
      Location: '/sso/login' });
  });

  // ---- the signed-in user ----
  app.route('GET', '/v1/user', (req) => {
    const u = currentUser(req);
    if (!u) return err(401, 'Log in first');
    return publicUser(u);
  });

  app.route('PUT', '/v1/user/:id', (req) => {
    const u = currentUser(req);
    if (!u) return err(401, 'Log in first');
    if (u.id !== req.params.id) return err(403, 'You can change only your own profile');
    const b = req.body || {};
    if (b.phoneVerified) {
      // only a number whose texted code was verified (otp/phone/verify) counts as verified
      const at = verifiedPhones.get(b.phone);
      if (!at || Date.now() - at > OTP_TTL) return err(400, 'Verify the OTP first');
      verifiedPhones.delete(b.phone);
    }
    for (const k of ['fname', 'lname', 'phone', 'phoneVerified']) if (k in b) u[k] = b[k];
    return publicUser(u);
  });

  // ---- email verification (signed-in user) ----
  app.route('POST', '/v1/auth/otp/email', (req) => {
    const u = currentUser(req);
    if (!u) return err(401, 'Log in first');
    const email = String((req.body || {}).email || '').trim().toLowerCase();
    if (!/^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(email)) return err(400, 'Enter a valid email');
    const other = byEmail(email);
    if (other && other.id !== u.id) return err(409, 'Another account uses this email');
    const otp = digits(5);
    emailOtps.set(u.id, { otp, email });
    mails.push({ to: email, subject: 'Your verification code', text: `${otp} is your verification code.`, at: Date.now() });
    return { sent: true, retry: true, message: 'Code sent' };
  });

  app.route('POST', '/v1/auth/otp/email/verify', (req) => {
    const u = currentUser(req);
    if (!u) return err(401, 'Log in first');
    const pending = emailOtps.get(u.id);
    if (!pending || String((req.body || {}).otp) !== pending.otp) return err(400, 'Invalid OTP');
    emailOtps.delete(u.id);
    u.email = pending.email;
    u.emailVerified = true;
    return { sent: true, retry: true, message: 'Email verified' };
  });

  // ---- where the caller is (sign-up keeps it) ----
  app.route('GET', '/v1/ipinfo', (req) => {
    const ip = String(req.ip || '').replace(/^::ffff:/, '');
    const local = /^(127\.|10\.|192\.168\.|::1$)/.test(ip);
    return { ip, network: local ? 'private' : 'public' };
  });

  // ---- the stand-in's own windows: outboxes, and the admin's switch of app settings ----
  app.route('GET', '/stub/sms', (req) => sms.filter((m) => !req.query.to || m.to === req.query.to));
  app.route('GET', '/stub/mail', (req) => mails.filter((m) => !req.query.to || m.to === req.query.to));
  app.route('PUT', '/__test__/app/settings/delay', (req) => ({ ms: (settingsDelay = Number((req.body || {}).ms) || 0) }));
  app.route('PUT', '/stub/app/settings', (req) => {
    Object.assign(settings, req.body || {});
    return settingsAnswer(req);
  });
};
